package com.allevo.ranmagazin.adapters;

import de.ran.ranmagazin.R;

/**
 * Posted by FeedTransferDetailsCallback.failure through runOnUiThread. It passes the no-connection
 * string and an "OK" label with DismissDialogListener.
 */
class FeedNoConnectionRunnable implements Runnable {
    final FeedTransferDetailsCallback owner;

    FeedNoConnectionRunnable(FeedTransferDetailsCallback ownerIn) {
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
