package com.allevo.ranmagazin.activities;

import android.os.Looper;

/**
 * Ends the splash once its minimum time is over.
 */
class LoadingUpdateTask implements Runnable {

    final LoadingActivity activity;

    LoadingUpdateTask(final LoadingActivity loadingActivity) {
        this.activity = loadingActivity;
    }

    @Override
    public void run() {
        activity.openNextScreen();
        // A callback thread's own loop, entered by waitAndProceed, ends with the splash.
        if (Looper.myLooper() != Looper.getMainLooper()) Looper.myLooper().quit();
    }
}
