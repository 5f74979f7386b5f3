/*
 * Stores the device secret returned by the push subscription on the application object; a null
 * secret is ignored whatever the result flag says.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.pling.SubscriptionCallback;

class PlingTokenListener implements SubscriptionCallback {

    final StartupActivity activity;

    PlingTokenListener(final StartupActivity startupActivity) {
        this.activity = startupActivity;
    }

    @Override
    public void onResult(boolean result, String secret) {
        if (secret != null) {
            activity.app.setPlingDeviceSecret(secret);
        }
    }

}
