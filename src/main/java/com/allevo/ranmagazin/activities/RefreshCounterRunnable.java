/*
 * Counts one finished load on the callback's activity and re-runs checkAllLoaded, the same two
 * steps as LoadingDoneRunnable.
 */
package com.allevo.ranmagazin.activities;

class RefreshCounterRunnable implements Runnable
{
	final TeamJerseyPageCallback callback;

	RefreshCounterRunnable(TeamJerseyPageCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void run()
	{
		callback.activity.completedLoads++;
		callback.activity.checkAllLoaded();
	}
}
