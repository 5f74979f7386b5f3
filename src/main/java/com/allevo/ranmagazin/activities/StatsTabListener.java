/*
 * Handles action bar tab selection on the stats screen: non-premium users choosing any tab other
 * than the first are sent to the purchase screen and the event is tracked, while other selections
 * move the pager to that tab.
 */
package com.allevo.ranmagazin.activities;

import android.net.Uri;

import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.tracking.EventTracker;

import java.util.HashMap;

class StatsTabListener implements android.support.v7.app.ActionBar.TabListener {

    final StatsActivity activity;

    StatsTabListener(final StatsActivity statsActivity) {
        this.activity = statsActivity;
    }

    @Override
    public void onTabSelected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {

        if (!activity.application.isPremium() && tab.getPosition() != 0) {

            Uri.Builder builder = new Uri.Builder();
            // The purchase screen is addressed by a widget URI whose authority is its class name,
            // and openUri needs activity.context to be the StatsActivity.
            builder.scheme("widget");
            builder.authority(PurchaseScreen.class.getCanonicalName());
            ((StatsActivity) activity.context).openUri(builder.build());

            EventTracker.getInstance(activity.context.getApplicationContext()).trackEvent("Purchase Screen", new HashMap<>());
        }
        else {
            activity.pager.setCurrentItem(tab.getPosition());
            activity.pager.invalidate();
        }

        // selectedTab and currentFragment change even when the purchase screen opened instead;
        // currentFragment is null if the pager has not yet built that position.
        activity.selectedTab = tab.getPosition();
        activity.currentFragment = activity.fragmentsByPosition.get(activity.selectedTab);
    }

    @Override
    public void onTabUnselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft) {
    }

}
