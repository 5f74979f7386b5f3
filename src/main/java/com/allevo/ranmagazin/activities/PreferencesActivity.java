/*
 * Shows the app settings by adding SettingsFragment to the content container through the platform
 * fragment manager, then configures the action bar.
 */
package com.allevo.ranmagazin.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.allevo.ranmagazin.teams.SettingsFragment;

import de.ran.ranmagazin.R;

/**
 * This activity displays the application preferences.
 */
public class PreferencesActivity extends DrawerBaseActivity {
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isTablet()) {
            setContentView(R.layout.activity_preferences);
        } else {
            // On phones the layout is wrapped by createContentView, here with 6 where the magazine
            // screens pass 1.
            setContentView(createContentView(R.layout.activity_preferences, 6));
        }

        getFragmentManager().beginTransaction()
                .add(R.id.content, new SettingsFragment())
                .commit();

        setupActionBar();
    }


    @Override
    public void onToggle(boolean success, boolean queried) {
        // Nothing to do here.
    }


    private void setupActionBar() {
        actionBar = getSupportActionBar();
        // The home icon is shown but not enabled as a button.
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(false);
    }
}
