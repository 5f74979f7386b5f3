/*
 * Shows a one-button message dialog when run on the UI thread. The button only cancels the dialog
 * through OkClickListener, since no caller listener is taken.
 */
package com.allevo.ranmagazin.util;

import android.app.Activity;
import android.app.AlertDialog;

final class OkAlertRunnable implements Runnable {
    final Activity activity;
    final String message;
    final String positiveText;

    OkAlertRunnable(Activity activity, String message, String positiveText) {
        this.activity = activity;
        this.message = message;
        this.positiveText = positiveText;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(this.activity).setMessage(this.message).setPositiveButton(this.positiveText, new OkClickListener(this)).show();
    }
}
