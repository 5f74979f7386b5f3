/*
 * Hosts the preference screen and wires the pling and tracking switches to one shared
 * PreferenceChangeListener. The callbacks and listener are created as field initializers when the
 * fragment is constructed. onCreate then supplies the context, the RANApplication and the keys
 * they read, so onCreate must run before any change or callback arrives.
 */
package com.allevo.ranmagazin.teams;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.pling.SubscriptionCallback;

import de.ran.ranmagazin.R;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getActivity().getApplicationContext();
        // The application context is cast to RANApplication, so the app must run with that
        // Application class.
        this.app = (RANApplication)this.context;

        addPreferencesFromResource(R.xml.preferences);

        plingSubscriptionKey     = this.getString(R.string.pling_subscription_key);
        trackingSubscriptionKey  = this.getString(R.string.tracking_subscription_key);

        // Both keys must exist in R.xml.preferences, or findPreference returns null here.
        this.findPreference(plingSubscriptionKey).setOnPreferenceChangeListener(this.preferenceChangeListener);
        this.findPreference(trackingSubscriptionKey).setOnPreferenceChangeListener(this.preferenceChangeListener);

    }

    String plingSubscriptionKey;
    String trackingSubscriptionKey;

    SubscriptionCallback plingCallback    = new PlingSubscriptionCallback(this);
    SubscriptionCallback trackingCallback = new TrackingCallback(this);

    RANApplication app;
    Context context;

    Preference.OnPreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener(this);


}
