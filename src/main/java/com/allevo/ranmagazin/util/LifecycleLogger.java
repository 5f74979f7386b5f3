/*
 * Logs each activity lifecycle callback of the whole application through Logger.logDebug under the
 * tag LIFECYCLE, as the activity's simple class name and the step, e.g. "PageActivity resumed".
 */
package com.allevo.ranmagazin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Writes every lifecycle step of every activity to the log.
 */
public class LifecycleLogger implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "LIFECYCLE";

    /**
     * Each call registers another instance, so registering twice logs every step twice.
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new LifecycleLogger());
    }

    private void log(Activity activity, String step) {
        // getSimpleName drops the package, so activities with the same name in different packages
        // look alike in the log.
        Logger.logDebug(TAG, activity.getClass().getSimpleName() + " " + step);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "stopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        log(activity, "saving state");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
    }
}
