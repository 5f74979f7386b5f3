/*
 * Receives a subscribe result and, while the settings fragment's activity exists and is not
 * finishing, posts a SubscriptionUiUpdate with the state and device key to the UI thread.
 */
package com.allevo.ranmagazin.teams;

import com.allevo.ranmagazin.pling.SubscriptionCallback;

class PlingSubscriptionCallback implements SubscriptionCallback {


    PlingSubscriptionCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    final SettingsFragment fragment;

    @Override
    public void onResult(boolean subscribed, String deviceKey) {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().runOnUiThread(new SubscriptionUiUpdate(this, deviceKey, subscribed));
        }

    }
}
