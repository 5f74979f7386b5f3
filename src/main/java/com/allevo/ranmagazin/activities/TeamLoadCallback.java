/*
 * Team-screen callback for the transfer list. The list goes to setTransfers, then the load is
 * counted and checkAllLoaded runs. Any error finishes the activity and opens the magazine, as
 * TeamDataCallback also does.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;

import java.util.List;

class TeamLoadCallback implements ListDataCallback
{
	final TeamActivity activity;

	TeamLoadCallback(TeamActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgress(float progress)
	{

	}

	@Override
	public void onLoaded(List list)
	{
		// Teams are stored before the counter moves, so checkAllLoaded already sees them.
		activity.setTransfers(list);
		activity.completedLoads++;
		activity.checkAllLoaded();
	}

	@Override
	public void onError(DataException e)
	{
		activity.finish();
		activity.openMagazine();
	}
}
