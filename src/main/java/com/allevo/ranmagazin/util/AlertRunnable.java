/*
 * Shows a two-button dialog when run; NetworkDialogHelper posts it with runOnUiThread so the
 * dialog is built on the UI thread. The positive button runs the caller's listener, while the
 * alert_dialog_decline button only cancels the dialog through DeclineClickListener, so declining
 * never calls the caller back.
 */
package com.allevo.ranmagazin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import de.ran.ranmagazin.R;

final class AlertRunnable implements Runnable {
    final Activity activity;
    final String message;
    final String positiveText;
    final DialogInterface.OnClickListener positiveListener;

    AlertRunnable(Activity activity, String message, String positiveText, DialogInterface.OnClickListener positiveListener) {
        this.activity = activity;
        this.message = message;
        this.positiveText = positiveText;
        this.positiveListener = positiveListener;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(this.activity)
                .setMessage(this.message)
                .setPositiveButton(this.positiveText, this.positiveListener)
                                            .setNegativeButton(this.activity.getString(R.string.alert_dialog_decline),
                new DeclineClickListener(this))
                    .show();
    }
}
