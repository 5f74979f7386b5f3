package com.allevo.ranmagazin.activities;

import android.net.Uri;

/**
 * Opens the widget the builder describes, such as the purchase screen.
 */
class BuilderDispatchTask implements Runnable {

    final MagazineActivity activity;
    final Uri.Builder builder;

    BuilderDispatchTask(final MagazineActivity magazineActivity, final Uri.Builder builder) {
        this.activity = magazineActivity;
        this.builder = builder;
    }

    @Override
    public void run() {
        activity.openUri(builder.build());
    }
}
