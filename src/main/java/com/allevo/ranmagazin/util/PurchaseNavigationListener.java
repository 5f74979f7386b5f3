package com.allevo.ranmagazin.util;

import android.content.Context;
import android.net.Uri;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.teams.PurchaseScreen;

/**
 * Opens where a deep link leads on the screen that context is, or the purchase screen when the
 * content is locked. The context must be a DrawerBaseActivity.
 */
public class PurchaseNavigationListener implements NavigationCallback {
    final Context context;

    PurchaseNavigationListener(ZipAssetWebViewClient client) {
        this(client.context);
    }

    public PurchaseNavigationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onUriSelected(Uri uri) {
        // null means the handler has already opened the screen.
        if (uri != null) {
            ((DrawerBaseActivity) context).openUri(uri);
        }
    }

    @Override
    public void onPurchaseRequested(boolean requested) {
        if (requested) {
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("widget");
            builder.authority(PurchaseScreen.class.getCanonicalName());
            ((DrawerBaseActivity) context).openUri(builder.build());
        }
    }
}
