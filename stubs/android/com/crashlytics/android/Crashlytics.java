/*
 * Stand-in for Crashlytics (not on any registry). There is no crash-report service here: once
 * started through Fabric.with it writes log lines and caught exceptions to the Android log.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    private static final String TAG = "Crashlytics";
    private static boolean started;

    @Override
    protected void onStart(Context context) {
        started = true;
        Log.i(TAG, "started for " + context.getPackageName());
    }

    public static void log(String message) {
        if (started) {
            Log.i(TAG, String.valueOf(message));
        }
    }

    public static void logException(Throwable throwable) {
        if (started) {
            Log.e(TAG, "caught exception", throwable);
        }
    }
}
