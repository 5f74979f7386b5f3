package com.allevo.ranmagazin.activities;

import android.net.Uri;

/**
 * Opens the deep link the magazine screen was started with.
 */
class UriDispatchTask implements Runnable {

    final MagazineActivity activity;
    final Uri uri;

    UriDispatchTask(final MagazineActivity magazineActivity, final Uri uri) {
        this.activity = magazineActivity;
        this.uri = uri;
    }

    @Override
    public void run() {
        activity.openUri(uri);
    }
}
