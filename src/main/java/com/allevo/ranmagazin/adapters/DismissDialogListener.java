/*
 * Dialog button handler that only dismisses the dialog it is attached to; the stored owner is not
 * read here.
 */
package com.allevo.ranmagazin.adapters;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final FeedNoConnectionRunnable owner;

    DismissDialogListener(FeedNoConnectionRunnable ownerIn) {
        this.owner = ownerIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
