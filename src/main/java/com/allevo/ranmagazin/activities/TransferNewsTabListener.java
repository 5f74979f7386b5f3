package com.allevo.ranmagazin.activities;

class TransferNewsTabListener implements android.support.v7.app.f
{
	final TransferNewsActivity activity;

	TransferNewsTabListener(TransferNewsActivity activity)
	{
		this.activity = activity;
	}

	// tab selected
	@Override
	public void a(android.support.v7.app.e tab, android.support.v4.app.ai ft)
	{
		int position = tab.a();
		// Skips the update when the pager already shows this position, so selectedTab changes only
		// on an actual switch.
		if (activity.viewPager.getCurrentItem() != position)
		{
			activity.viewPager.setCurrentItem(position);
			activity.viewPager.invalidate();

			activity.selectedTab = position;
		}
	}

	@Override
	public void b(android.support.v7.app.e arg0, android.support.v4.app.ai arg1)
	{}

	@Override
	public void c(android.support.v7.app.e arg0, android.support.v4.app.ai arg1)
	{}
}
