/*
 * On each swipe, selects the matching action-bar tab, stores the position in selectedTab and
 * tracks the page, so the tab, the stored index and the tracking stay in step.
 */
package com.allevo.ranmagazin.activities;

import android.support.v4.view.ViewPager;

class TransferNewsPageListener extends ViewPager.SimpleOnPageChangeListener
{
	final TransferNewsActivity activity;

	TransferNewsPageListener(TransferNewsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position)
	{
		activity.getSupportActionBar().setSelectedNavigationItem(position);
		activity.selectedTab = position;
		activity.trackPage(position);
	};
}
