/*
 * Runs at launch to lock the screen orientation by device type and to set up push messaging. When
 * Google Play Services is usable, onCreate either starts a GcmRegistrationTask, which registers in
 * the background and then calls loadPushToken, or calls loadPushToken directly. loadPushToken
 * subscribes only while no device secret is stored, and PlingTokenListener saves the secret it
 * gets back. The fields context, app and gcmInstance are shared with GcmRegistrationTask, so
 * onCreate must set them before that task runs.
 */
package com.allevo.ranmagazin.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.allevo.fivecms.util.InstallationId;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.pling.SubscribeTask;
import com.allevo.ranmagazin.pling.SubscriptionCallback;
import com.allevo.ranmagazin.util.Logger;

import de.ran.ranmagazin.R;

public class StartupActivity extends android.support.v7.app.AppCompatActivity {

    Context context;
    RANApplication app;
    com.google.android.gms.gcm.GoogleCloudMessaging gcmInstance;

    private boolean isTablet;
    /**
     * Built at field initialization, so the same listener instance is handed to every
     * SubscribeTask this activity starts.
     */
    SubscriptionCallback tokenListener = new PlingTokenListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        app = (RANApplication) getApplicationContext();

        // Setup runs only on first creation; when the activity is recreated with saved state,
        // orientation and push registration are not redone.
        if (savedInstanceState == null) {

            if (getResources().getBoolean(R.bool.is_tablet)) {
                isTablet = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            else {
                isTablet = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            if (checkPlayServices()) {

                app.setRegistrationId("");
                gcmInstance = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(this);

                if (app.getRegistrationId().isEmpty()) {
                    registerGcm();
                }
                else {
                    loadPushToken();
                }
            }
            else {
                Logger.logWarn("EXAMPLE_APP", "No valid Google Play Services APK found.");
            }
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK.
     */
    private boolean checkPlayServices() {
        int resultCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // A result of 0 means the services are available; any other code makes the method return
        // false, after offering a recovery dialog when the error is user-recoverable.
        if (resultCode != 0) {
            if (com.google.android.gms.common.GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
            }
            else {
                Logger.logWarn("EXAMPLE_APP", "This device is not supported.");
            }

            return false;
        }

        return true;
    }

    private void registerGcm() {
        new GcmRegistrationTask(this).execute(null, null, null);
    }

    public void loadPushToken() {
        if (app.getPlingDeviceSecret() == null || app.getPlingDeviceSecret().isEmpty()) {
            final SubscribeTask task = new SubscribeTask();
            task.execute(app.getRegistrationId(), InstallationId.getInstallationId(context), tokenListener);
        }
    }

    public boolean isTablet() {
        return isTablet;
    }

}
