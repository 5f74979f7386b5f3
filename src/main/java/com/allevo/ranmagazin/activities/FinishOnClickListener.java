/*
 * Closes the page activity behind a no-connection dialog when its button is pressed, reaching the
 * activity through the runnable that built the dialog.
 */
package com.allevo.ranmagazin.activities;

import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog button is clicked.
 */
class FinishOnClickListener implements DialogInterface.OnClickListener {

    final NoConnectionRunnable runnable;

    FinishOnClickListener(final NoConnectionRunnable noConnectionRunnable) {
        this.runnable = noConnectionRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        runnable.activity.finish();
    }

}
