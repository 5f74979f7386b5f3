/*
 * Shows an alert with the no-connection message and an OK button that dismisses it;
 * TransferNewsCallback posts this to the UI thread after a failed request.
 */
package com.allevo.ranmagazin.adapters;

import android.support.v7.app.AlertDialog;

import de.ran.ranmagazin.R;

class NoConnectionRunnable implements Runnable {
    final TransferNewsCallback callback;

    NoConnectionRunnable(TransferNewsCallback callback) {
        this.callback = callback;
    }

    public void run() {
        new AlertDialog.Builder(callback.holder.adapter.context).setMessage(callback.holder.adapter.context.getString(R.string.alert_dialog_no_connection)).setPositiveButton("OK", new DismissClickListener(this)).show();
    }
}
