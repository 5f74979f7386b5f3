package com.allevo.ranmagazin.activities;

import de.ran.ranmagazin.R;

class NoConnectionRunnable implements Runnable {

    final PageActivity activity;

    NoConnectionRunnable(final PageActivity pageActivity) {
        this.activity = pageActivity;
    }

    @Override
    public void run() {
        android.support.v7.app.ae builder = new android.support.v7.app.ae(activity);
        // FinishOnClickListener reaches the activity through this runnable, so confirming the
        // dialog closes the page.
        builder.a(activity.getString(R.string.alert_dialog_no_connection)).a("OK", new FinishOnClickListener(this)).b();
    }

}
