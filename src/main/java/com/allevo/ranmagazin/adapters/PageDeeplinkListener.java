/*
 * Receives deep link results for a PageClickListener. A non-null URI is opened by the drawer
 * activity, and a true purchase request opens the adapter's purchase screen; null URIs and false
 * requests are ignored.
 */
package com.allevo.ranmagazin.adapters;

import android.net.Uri;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.util.NavigationCallback;

class PageDeeplinkListener implements NavigationCallback {
    final PageClickListener owner;

    PageDeeplinkListener(PageClickListener ownerIn) {
        this.owner = ownerIn;
    }

    @Override
    public void onUriSelected(final Uri uri) {
        if(uri != null)
            ((DrawerBaseActivity)owner.controller.context).openUri(uri);
    }

    @Override
    public void onPurchaseRequested(boolean requested) {
        if (requested) {
            owner.controller.openPurchaseScreen();
        }
    }

}
