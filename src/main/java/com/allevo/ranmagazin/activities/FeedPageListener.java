/*
 * Mirrors pager swipes onto the action bar by selecting the navigation item at the same index as
 * the newly selected page.
 */
package com.allevo.ranmagazin.activities;

import android.support.v4.view.ViewPager;

class FeedPageListener extends ViewPager.SimpleOnPageChangeListener
{
	final FeedLoadCallback callback;

	FeedPageListener(FeedLoadCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onPageSelected(int position)
	{
		callback.activity.actionBar.setSelectedNavigationItem(position);
	}
}
