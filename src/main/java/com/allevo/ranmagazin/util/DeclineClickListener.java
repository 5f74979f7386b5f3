/*
 * Button handler for AlertRunnable's decline button: it cancels the dialog and does nothing else.
 */
package com.allevo.ranmagazin.util;

import android.content.DialogInterface;

class DeclineClickListener implements DialogInterface.OnClickListener {
    final AlertRunnable parent;

    DeclineClickListener(AlertRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
