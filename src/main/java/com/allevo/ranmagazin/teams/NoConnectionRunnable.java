/*
 * Shows the no-connection alert for ArticleOpenCallback. It is posted with runOnUiThread, so the
 * dialog is built on the UI thread whichever thread runs the callback.
 */
package com.allevo.ranmagazin.teams;

import android.support.v7.app.AlertDialog;

import de.ran.ranmagazin.R;

class NoConnectionRunnable implements Runnable {
    final ArticleOpenCallback articleOpenCallback;

    NoConnectionRunnable(ArticleOpenCallback articleOpenCallback) {
        this.articleOpenCallback = articleOpenCallback;
    }

    @Override
    public void run() {
        // The only button, OK, just dismisses the dialog.
        new AlertDialog.Builder(articleOpenCallback.iabFragment.getActivity())
                .setMessage(articleOpenCallback.iabFragment.getString(R.string.alert_dialog_no_connection))
                .setPositiveButton("OK", new DismissDialogListener(this)).show();
    }
}
