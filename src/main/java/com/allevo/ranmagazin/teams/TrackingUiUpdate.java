/*
 * Runs on the UI thread after an unsubscribe request: it re-enables the pling switch and sets it
 * checked exactly when failed is false.
 */
package com.allevo.ranmagazin.teams;

import android.preference.SwitchPreference;

 class TrackingUiUpdate implements Runnable {

    final TrackingCallback callback;
    final boolean failed;

    TrackingUiUpdate(TrackingCallback callback, boolean failed) {
        this.callback = callback;
        this.failed = failed;
    }

    @Override
    public void run() {

        SwitchPreference plingPreference = (SwitchPreference) callback.fragment.findPreference(callback.fragment.plingSubscriptionKey);
        plingPreference.setEnabled(true);
        plingPreference.setChecked(!failed);
    }
}
