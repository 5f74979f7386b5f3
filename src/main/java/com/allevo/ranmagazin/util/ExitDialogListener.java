/*
 * Handles the exit dialog's positive button by finishing the activity the dialog was shown for,
 * which ends that screen.
 */
package com.allevo.ranmagazin.util;

import android.app.Activity;
import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final ExitDialog exitDialog;
    final Activity activity;

    ExitDialogListener(ExitDialog exitDialog, Activity activity) {
        this.exitDialog = exitDialog;
        this.activity = activity;
    }

    @Override
    public void onClick( DialogInterface dialog, int id ) {
        activity.finish();
    }
}
