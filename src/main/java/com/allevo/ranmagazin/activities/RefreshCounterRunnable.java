package com.allevo.ranmagazin.activities;

/**
 * Counts one finished load and asks the activity whether every load is done.
 */
class RefreshCounterRunnable implements Runnable
{
	final TeamJerseyPageCallback matchActivity;

	RefreshCounterRunnable(TeamJerseyPageCallback matchActivity)
	{
		this.matchActivity = matchActivity;
	}

	@Override
	public void run()
	{
		matchActivity.activity.completedLoads++;
		matchActivity.activity.checkAllLoaded();
	}
}
