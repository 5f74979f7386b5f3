/*
 * Moves ImprintActivity's pager to the index of the selected tab and requests a redraw.
 * Reselecting or unselecting a tab does nothing. Unlike ImprintPageListener, this listener does
 * not call trackPage itself.
 */
package com.allevo.ranmagazin.activities;

class ImprintTabListener implements android.support.v7.app.ActionBar.TabListener
{
	final ImprintActivity activity;

	ImprintTabListener(ImprintActivity activity)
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
		activity.viewPager.setCurrentItem(tab.getPosition());
		activity.viewPager.invalidate();
	}

	@Override
	public void onTabUnselected(android.support.v7.app.ActionBar.Tab tab, android.support.v4.app.FragmentTransaction ft)
	{}
};
