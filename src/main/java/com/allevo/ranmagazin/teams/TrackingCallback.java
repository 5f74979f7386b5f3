/*
 * Receives an unsubscribe result and, while the settings activity is alive, posts a
 * TrackingUiUpdate carrying the failed flag to the UI thread; the device key is ignored.
 */
package com.allevo.ranmagazin.teams;

class TrackingCallback implements com.allevo.ranmagazin.pling.SubscriptionCallback {

    TrackingCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    final SettingsFragment fragment;

    @Override
    public void onResult(boolean failed, String deviceKey) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new TrackingUiUpdate(this, failed));
        }


    }
}
