/*
 * Links drawer open and close events to the activity's options menu: after the base toggle handles
 * each event, the menu is invalidated so it is rebuilt for the new drawer state.
 */
package com.allevo.ranmagazin.activities;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MagazineDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {

    final DrawerBaseActivity activity;

    MagazineDrawerToggle(final DrawerBaseActivity drawerBaseActivity, final Activity hostActivity, final DrawerLayout drawerLayout, final int openDrawerContentDescRes, final int closeDrawerContentDescRes) {
        // The host activity goes to the base toggle, while drawerBaseActivity is kept for the menu
        // invalidation.
        super(hostActivity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        activity = drawerBaseActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
    }

}
