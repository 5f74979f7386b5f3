/*
 * Tab listener for the feed screen. Selecting a tab records a screen view and then moves the pager
 * to that tab's index. Reselecting or unselecting a tab does nothing.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.tracking.ScreenTracker;

class FeedTabListener implements android.support.v7.app.ActionBar.TabListener
{
	final FeedActivity activity;

	FeedTabListener(FeedActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTabReselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft)
	{}

	// tab selected
	@Override
	public void onTabSelected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft)
	{

		// The screen is tracked with a fixed prefix plus tab.getText() before the pager moves to
		// tab.getPosition().
		ScreenTracker.getInstance(activity.getApplicationContext()).trackScreen("Neue Inhalte: " + tab.getText());

		// Moves the pager to the tab's index; FeedPageListener does the reverse mapping, from page
		// to tab. The invalidate that follows asks the pager to redraw.
		activity.pager.setCurrentItem(tab.getPosition());
		activity.pager.invalidate();
	}

	@Override
	public void onTabUnselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft)
	{}
};
