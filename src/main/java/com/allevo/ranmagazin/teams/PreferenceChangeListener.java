/*
 * Reacts to settings switches. The tracking preference is applied directly to the application. Any
 * other preference this listener is attached to is disabled and starts a subscribe or unsubscribe
 * task, whose callback re-enables it later.
 */
package com.allevo.ranmagazin.teams;

import android.preference.Preference;

import com.allevo.fivecms.util.InstallationId;
import com.allevo.ranmagazin.pling.SubscribeTask;
import com.allevo.ranmagazin.pling.UnsubscribeTask;

import de.ran.ranmagazin.R;

class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    final SettingsFragment fragment;

    PreferenceChangeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        String key = preference.getKey();
        if (key.equals(fragment.getString(R.string.tracking_subscription_key))) {
            // Switch preferences deliver the new state as a Boolean.
            boolean enable = (Boolean) o;
            fragment.app.setTrackingEnabled(enable);
        } else {
            // disable the preference so during handshakes no one can click on it
            preference.setEnabled(false);
            boolean enable = (Boolean) o;
            if (enable) {
                // Subscribing sends the registration id and installation id and reports to
                // plingCallback, while unsubscribing sends the stored device secret and reports to
                // trackingCallback.
                new SubscribeTask().execute(fragment.app.getRegistrationId(), InstallationId.getInstallationId(fragment.context), fragment.plingCallback);
            } else {
                new UnsubscribeTask().execute(fragment.app.getPlingDeviceSecret(), fragment.trackingCallback);
            }
        }
        // Always accepts the new value, so the switch shows the requested state until a callback
        // sets it.
        return true;
    }
}
