package com.allevo.ranmagazin.activities;

import android.support.v4.view.ds;

class FeedPageListener extends ds
{
	final FeedLoadCallback outer;

	FeedPageListener(FeedLoadCallback outer)
	{
		this.outer = outer;
	}

	@Override
	public void a(int position)
	{
		// Mirrors the current page in the action bar navigation selection.
		outer.activity.actionBar.setSelectedNavigationItem(position);
	}
}
