/*
 * Hides PageActivity's progress container; as a Runnable it can be posted to the UI thread, which
 * owns that view.
 */
package com.allevo.ranmagazin.activities;

import android.view.View;

class HideProgressRunnable implements Runnable {

    final PageActivity activity;

    HideProgressRunnable(final PageActivity pageActivity) {
        this.activity = pageActivity;
    }

    @Override
    public void run() {
        activity.progressContainer.setVisibility(View.GONE);
    }

}
