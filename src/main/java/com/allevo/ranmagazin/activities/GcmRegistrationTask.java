/*
 * Registers for cloud messaging off the main thread and passes the token back to StartupActivity:
 * doInBackground fetches it, and onPostExecute, on the UI thread, stores it and starts the push
 * subscription.
 */
package com.allevo.ranmagazin.activities;

import android.os.AsyncTask;

import java.io.IOException;

class GcmRegistrationTask extends AsyncTask<Void, Void, String> {

    final StartupActivity activity;

    GcmRegistrationTask(final StartupActivity startupActivity) {
        activity = startupActivity;
    }

    @Override
    protected String doInBackground(Void... arg0) {
        return fetchToken(arg0);
    }

    @Override
    protected void onPostExecute(String token) {
        onTokenReceived(token);
    }

    protected String fetchToken(Void... arg0) {
        String token = null;
        try {
            // The messaging instance is created here only if onCreate has not already set it.
            if (activity.gcmInstance == null) {
                activity.gcmInstance = com.google.android.gms.gcm.GoogleCloudMessaging.getInstance(activity.context);
            }

            token = activity.gcmInstance.register("YOUR_GCM_SENDER_ID");
        } catch (IOException e) {
            // Registration failed, the token stays null.
        }
        return token;
    }

    protected void onTokenReceived(String token) {
        // A failed registration yields null, and then nothing is stored or subscribed.
        if (token != null) {
            activity.app.setRegistrationId(token);
            activity.loadPushToken();
        }
    }

}
