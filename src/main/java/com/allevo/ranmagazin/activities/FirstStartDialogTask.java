/*
 * When run, shows an alert over the loading activity; the same object is the OK button's listener,
 * so confirming finishes that activity.
 */
package com.allevo.ranmagazin.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;

import de.ran.ranmagazin.R;

/**
 * Shows that the start-up data could not be loaded; confirming closes the app's splash.
 */
class FirstStartDialogTask implements Runnable, DialogInterface.OnClickListener {

    final LoadingActivity activity;

    FirstStartDialogTask(final LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }

    @Override
    public void run() {
        // The dialog is kept in the activity's field; with setCancelable(false), back or an
        // outside tap cannot close it, so OK is the only way out.
        activity.dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.alert_dialog_start_title))
                .setMessage(activity.getString(R.string.alert_dialog_start_content))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.alert_dialog_ok), this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
