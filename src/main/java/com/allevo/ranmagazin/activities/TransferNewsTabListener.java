/*
 * Moves TransferNewsActivity's pager to the selected tab's position and stores that position in
 * selectedTab. Reselecting or unselecting a tab does nothing.
 */
package com.allevo.ranmagazin.activities;

class TransferNewsTabListener implements android.support.v7.app.ActionBar.TabListener
{
	final TransferNewsActivity activity;

	TransferNewsTabListener(TransferNewsActivity activity)
	{
		this.activity = activity;
	}

	// tab selected
	@Override
	public void onTabSelected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft)
	{
		int position = tab.getPosition();
		// The update is skipped when that page is already showing. This happens, for example, when
		// the tab selection came from TransferNewsPageListener after a swipe, so the two listeners
		// do not keep triggering each other.
		if (activity.viewPager.getCurrentItem() != position)
		{
			activity.viewPager.setCurrentItem(position);
			activity.viewPager.invalidate();

			activity.selectedTab = position;
		}
	}

	@Override
	public void onTabUnselected(android.support.v7.app.ActionBar.Tab arg0, android.support.v4.app.FragmentTransaction arg1)
	{}

	@Override
	public void onTabReselected(android.support.v7.app.ActionBar.Tab arg0, android.support.v4.app.FragmentTransaction arg1)
	{}
}
