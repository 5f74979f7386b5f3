package com.allevo.ranmagazin.activities;

import android.support.v4.view.ViewPager;

import com.allevo.ranmagazin.tracking.ScreenTracker;

/**
 * On page change set action bar nav index and track the screen
 */
class StatsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final StatsActivity activity;

    StatsPageChangeListener(final StatsActivity statsActivity) {
        this.activity = statsActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the action bar selection in step with swiping.
        activity.getSupportActionBar().setSelectedNavigationItem(position);
        // The position must be below subpageTitles.length, which StatsPagerAdapter.getCount() uses as the
        // page count.
        ScreenTracker.getInstance(activity.getApplicationContext()).trackScreen("Daten & Fakten " + activity.subpageTitles[position]);
    }

}
