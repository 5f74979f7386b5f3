/*
 * Cancels the dialog it is attached to when its button is clicked, which also fires any cancel
 * listener set on that dialog.
 */
package com.allevo.ranmagazin.activities;

import android.content.DialogInterface;

/**
 * Cancels the dialog.
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final MagazineActivity activity;

    CancelDialogClickListener(final MagazineActivity magazineActivity) {
        this.activity = magazineActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
