/*
 * OK-button handler for the no-connection alert built by NoConnectionRunnable. Any click dismisses
 * the dialog, whatever button index is passed.
 */
package com.allevo.ranmagazin.teams;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final NoConnectionRunnable showAlertRunnable;

    DismissDialogListener(NoConnectionRunnable showAlertRunnable) {
        this.showAlertRunnable = showAlertRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
