package com.allevo.ranmagazin.activities;

import android.support.v4.view.ViewPager;

class FeedPageListener extends ViewPager.SimpleOnPageChangeListener
{
	final FeedLoadCallback outer;

	FeedPageListener(FeedLoadCallback outer)
	{
		this.outer = outer;
	}

	@Override
	public void onPageSelected(int position)
	{
		// Mirrors the current page in the action bar navigation selection.
		outer.activity.actionBar.setSelectedNavigationItem(position);
	}
}
