/*
 * Ends the transfer-loading step of the feed. On success it stores the transfers on the app
 * object; on error it logs the exception. In both cases the flag picks the next UI step.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

class FeedTransferCallback implements ListDataCallback<Transfer>
{
	final FeedActivity activity;

	final boolean flag;

	FeedTransferCallback(FeedActivity activity, boolean flag)
	{
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void onProgress(float progress)
	{}

	@Override
	public void onError(DataException e)
	{
		Logger.logException("RAN_MAGAZIN", e);
		// A true flag shows the feed menu and a false flag sets up the action bar. The error path
		// takes the same branch as success, so a failed transfer load does not stop the UI setup.
		if (flag)
			activity.showFeedMenu();
		else
			activity.setupActionBar();
	}

	@Override
	public void onLoaded(List<Transfer> transfers)
	{
		activity.app.setTransfers(transfers);
		if (flag)
			activity.showFeedMenu();
		else
			activity.setupActionBar();
	}
}
