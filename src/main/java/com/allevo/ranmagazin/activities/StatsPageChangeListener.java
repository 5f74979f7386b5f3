package com.allevo.ranmagazin.activities;

import android.support.v4.view.ds;

import com.allevo.ranmagazin.tracking.ScreenTracker;

/**
 * On page change set action bar nav index and track the screen
 */
class StatsPageChangeListener extends ds {

    final StatsActivity activity;

    StatsPageChangeListener(final StatsActivity statsActivity) {
        this.activity = statsActivity;
    }

    @Override
    public void a(int position) {
        // Keeps the action bar selection in step with swiping.
        activity.g().setSelectedNavigationItem(position);
        // The position must be below subpageTitles.length, which StatsPagerAdapter.b() uses as the
        // page count.
        ScreenTracker.getInstance(activity.getApplicationContext()).trackScreen("Daten & Fakten " + activity.subpageTitles[position]);
    }

}
