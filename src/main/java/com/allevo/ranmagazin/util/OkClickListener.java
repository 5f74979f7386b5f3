/*
 * Button handler for OkAlertRunnable's dialog: it cancels the dialog and does nothing else.
 */
package com.allevo.ranmagazin.util;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final OkAlertRunnable parent;

    OkClickListener(OkAlertRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
