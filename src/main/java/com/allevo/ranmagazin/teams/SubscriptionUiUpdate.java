/*
 * Runs on the UI thread after a subscribe request. It re-enables the pling switch, stores a
 * returned device key as the pling device secret, and sets the switch to the reported subscription
 * state.
 */
package com.allevo.ranmagazin.teams;

import android.preference.SwitchPreference;

class SubscriptionUiUpdate implements Runnable {

    final PlingSubscriptionCallback callback;
    final String deviceKey;
    final boolean subscribed;

    SubscriptionUiUpdate(PlingSubscriptionCallback callback, String deviceKey, boolean subscribed) {
        this.callback = callback;
        this.deviceKey = deviceKey;
        this.subscribed = subscribed;
    }

    @Override
    public void run() {
        SwitchPreference plingPreference = (SwitchPreference) callback.fragment.findPreference(callback.fragment.plingSubscriptionKey);
        plingPreference.setEnabled(true);
        if (deviceKey != null) {
            // only update the secret when a key was returned
            callback.fragment.app.setPlingDeviceSecret(deviceKey);
        }
        // The switch ends at the reported state even if the user chose the opposite.
        plingPreference.setChecked(subscribed);
    }
}
