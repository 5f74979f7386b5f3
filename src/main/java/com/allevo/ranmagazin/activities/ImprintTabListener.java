package com.allevo.ranmagazin.activities;

/**
 * Only the selection callback acts here; the other two are empty.
 */
class ImprintTabListener implements android.support.v7.app.f
{
	final ImprintActivity activity;

	ImprintTabListener(ImprintActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void c(android.support.v7.app.e tab, android.support.v4.app.ai ft)
	{}

	// tab selected
	@Override
	public void a(android.support.v7.app.e tab, android.support.v4.app.ai ft)
	{
		activity.viewPager.setCurrentItem(tab.a());
		activity.viewPager.invalidate();
	}

	@Override
	public void b(android.support.v7.app.e tab, android.support.v4.app.ai ft)
	{}
};
