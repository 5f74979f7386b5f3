package com.allevo.ranmagazin.activities;

import android.support.v4.view.ds;

class TransferNewsPageListener extends ds
{
	final TransferNewsActivity activity;

	TransferNewsPageListener(TransferNewsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a(int position)
	{
		// Keeps the navigation selection and selectedTab in step with the swiped page.
		activity.g().setSelectedNavigationItem(position);
		activity.selectedTab = position;
		activity.navigateTo(position);
	};
}
