/*
 * Receives the navigation result of DeepLinkHandler for the comparison fragment: a non-null uri is
 * opened through the fragment's context as DrawerBaseActivity; purchase requests and null are
 * ignored.
 */
package com.allevo.ranmagazin.deeplink;

import android.net.Uri;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.util.NavigationCallback;

class OpenUriCallback implements NavigationCallback {
    final ArticleActivity hostFragment;

    OpenUriCallback(ArticleActivity hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public void onPurchaseRequested(boolean upgrade) {
    }

    @Override
    public void onUriSelected(Uri uri) {

        if (uri != null) {
            ((DrawerBaseActivity) hostFragment.context).openUri(uri);
        }

    }
}
