package com.allevo.ranmagazin.adapters;

import de.ran.ranmagazin.R;

/**
 * Posted by TransferNewsCallback2.failure through runOnUiThread. It passes the no-connection
 * string and an "OK" label with DismissDialogListener.
 */
class NoConnectionRunnable2 implements Runnable {
    final TransferNewsCallback2 owner;

    NoConnectionRunnable2(TransferNewsCallback2 ownerIn) {
        this.owner = ownerIn;
    }

    @Override
    public void run() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(owner.controller.context);
        builder
                .setMessage(owner.controller.context.getString(R.string.alert_dialog_no_connection))
                .setPositiveButton("OK", new DismissDialogListener(this))
                .show();
    }

}
