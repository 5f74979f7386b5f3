/*
 * Dialog button handler whose only action is to close the clicked dialog; NoConnectionRunnable
 * attaches it as the alert's OK button.
 */
package com.allevo.ranmagazin.adapters;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final NoConnectionRunnable runnable;

    DismissClickListener(NoConnectionRunnable runnable) {
        this.runnable = runnable;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
