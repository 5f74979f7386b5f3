/*
 * On each page swipe, records the page view through trackPage and selects the action-bar tab at
 * the same index as the page.
 */
package com.allevo.ranmagazin.activities;

import android.support.v4.view.ViewPager;

class ImprintPageListener extends ViewPager.SimpleOnPageChangeListener
{
	final ImprintActivity activity;

	ImprintPageListener(ImprintActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position)
	{
		activity.trackPage(position);
		activity.actionBar.setSelectedNavigationItem(position);
	};
}
