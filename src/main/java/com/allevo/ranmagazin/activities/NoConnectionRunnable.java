/*
 * Shows an alert dialog with the no-connection message on PageActivity; its single OK button
 * finishes the activity through FinishOnClickListener, which reaches it via this runnable's field.
 */
package com.allevo.ranmagazin.activities;

import de.ran.ranmagazin.R;

class NoConnectionRunnable implements Runnable {

    final PageActivity activity;

    NoConnectionRunnable(final PageActivity pageActivity) {
        this.activity = pageActivity;
    }

    @Override
    public void run() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.alert_dialog_no_connection)).setPositiveButton("OK", new FinishOnClickListener(this)).show();
    }

}
