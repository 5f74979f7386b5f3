package com.allevo.ranmagazin.activities;

import android.support.v4.view.ds;

class ImprintPageListener extends ds
{
	final ImprintActivity activity;

	ImprintPageListener(ImprintActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a(int position)
	{
		// Navigation runs first, then the action bar selection is synced to the page.
		activity.navigateTo(position);
		activity.actionBar.setSelectedNavigationItem(position);
	};
}
