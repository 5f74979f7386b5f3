package com.allevo.ranmagazin.activities;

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
    }
}
