/*
 * Forwards a BoolCallback result to DrawerBaseActivity.onToggle, together with the flag fixed at
 * construction.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.BoolCallback;

class BoolForwarder implements BoolCallback
{
	final DrawerBaseActivity activity;

	final boolean flag;

	BoolForwarder(DrawerBaseActivity activity, boolean flag)
	{
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void onBoolResult(boolean result)
	{
		activity.onToggle(result, flag);
	}
}
