/*
 * Turns navigation events into launches of MagazineActivity from the loading activity's context.
 * It passes either a deep-link URI as a string extra or a purchase-screen flag.
 */
package com.allevo.ranmagazin.activities;

import android.content.Intent;
import android.net.Uri;

import com.allevo.ranmagazin.util.NavigationCallback;

class MagazineLaunchCallback implements NavigationCallback {

    final LoadingActivity activity;

    MagazineLaunchCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUriSelected(Uri uri) {
        // A null URI starts nothing.
        if (uri != null) {
            Intent magazineIntent = new Intent(activity.context, MagazineActivity.class);
            magazineIntent.putExtra("deepllink-uri", uri.toString());
            activity.context.startActivity(magazineIntent);
        }
    }

    @Override
    public void onPurchaseRequested(boolean mobile) {
        Intent magazineIntent = new Intent(activity.context, MagazineActivity.class);
        // The mobile flag becomes the value of the purchase-screen extra.
        magazineIntent.putExtra("show_purchase_screen", mobile);
        activity.context.startActivity(magazineIntent);
    }

}
