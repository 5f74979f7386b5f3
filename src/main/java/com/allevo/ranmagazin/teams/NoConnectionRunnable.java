package com.allevo.ranmagazin.teams;

import android.support.v7.app.ae;

import de.ran.ranmagazin.R;

/**
 * Posted through runOnUiThread in ArticleOpenCallback, so the alert is built on the UI thread
 * whichever thread delivered the callback.
 */
class NoConnectionRunnable implements Runnable {
    final ArticleOpenCallback articleOpenCallback;

    NoConnectionRunnable(ArticleOpenCallback articleOpenCallback) {
        this.articleOpenCallback = articleOpenCallback;
    }

    @Override
    public void run() {
        new ae(articleOpenCallback.iabFragment.h())
                .a(articleOpenCallback.iabFragment.a(R.string.alert_dialog_no_connection))
                .a("OK", new DismissDialogListener(this)).b();
    }
}
