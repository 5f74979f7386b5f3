package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.tracking.ScreenTracker;

class FeedTabListener implements android.support.v7.app.f
{
	final FeedActivity activity;

	FeedTabListener(FeedActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void c(android.support.v7.app.e tab, android.support.v4.app.ai ft)
	{}

	// tab selected
	@Override
	public void a(android.support.v7.app.e tab, android.support.v4.app.ai ft)
	{

		// The screen is tracked with a fixed prefix plus tab.c() before the pager moves to
		// tab.a().
		ScreenTracker.getInstance(activity.getApplicationContext()).trackScreen("Neue Inhalte: " + tab.c());

		activity.pager.setCurrentItem(tab.a());
		activity.pager.invalidate();
	}

	@Override
	public void b(android.support.v7.app.e tab, android.support.v4.app.ai ft)
	{}
};
