/*
 * Runs on the UI thread after HomeAwayLoadThread finishes. It counts one completed load on the
 * activity and checks whether all loads are done.
 */
package com.allevo.ranmagazin.activities;

class LoadingDoneRunnable implements Runnable
{
	final HomeAwayLoadThread loaderThread;

	LoadingDoneRunnable(HomeAwayLoadThread loaderThread)
	{
		this.loaderThread = loaderThread;
	}

	@Override
	public void run()
	{
		loaderThread.callback.activity.completedLoads++;
		loaderThread.callback.activity.checkAllLoaded();
	}
}
