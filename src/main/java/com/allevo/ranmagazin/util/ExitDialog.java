/*
 * Shows a cancelable confirmation dialog naming the app. Choosing exit finishes the activity via
 * ExitDialogListener, while stay or cancelling only closes the dialog. Nothing appears for a null
 * or finishing activity.
 */
package com.allevo.ranmagazin.util;

import android.app.Activity;
import android.app.AlertDialog;

import de.ran.ranmagazin.R;

public class ExitDialog {

    public ExitDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            String question = activity.getString(R.string.exit_dialog_question, activity.getString(R.string.app_name));
            new AlertDialog.Builder(activity).setMessage(question).setCancelable(true)
                    .setPositiveButton(activity.getString(R.string.exit_dialog_answer_exit), new ExitDialogListener(ExitDialog.this, activity))
                    .setNegativeButton(activity.getString(R.string.exit_dialog_answer_stay), null).show();
        }
    }

}
