/*
 * Shared callback for the team screen's data loads, with one instance per model class. onLoaded
 * passes the list to the setter chosen by dataClass, and each load increments completedLoads
 * before checkAllLoaded runs. Any error closes the screen and opens the magazine instead.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.sql.CardsForTeam;
import com.allevo.ranmagazin.data.models.sql.GoalhunterForTeam;
import com.allevo.ranmagazin.data.models.sql.Last10Years;
import com.allevo.ranmagazin.data.models.sql.ScorersForTeam;
import com.allevo.ranmagazin.data.models.sql.SquadInfo;

import java.util.List;

class TeamDataCallback implements ListDataCallback<Object>
{
	final TeamActivity activity;
	/**
	 * Compared by identity against five classes. Any other class still counts as a completed load,
	 * but its data reaches no setter.
	 */
	final Class dataClass;

	TeamDataCallback(TeamActivity activity, Class dataClass)
	{
		this.activity = activity;
		this.dataClass = dataClass;
	}

	@Override
	public void onProgress(float progress)
	{

	}

	@Override
	public void onLoaded(List list)
	{
		activity.completedLoads++;
		// For SquadInfo only the first element is used, so an empty list throws
		// IndexOutOfBoundsException. checkAllLoaded runs only after the setter.
		if (dataClass == CardsForTeam.class)
			activity.setCards((List<CardsForTeam>) list);
		else if (dataClass == ScorersForTeam.class)
			activity.setScorers((List<ScorersForTeam>) list);
		else if (dataClass == GoalhunterForTeam.class)
			activity.setGoalHunters((List<GoalhunterForTeam>) list);

		else if (dataClass == Last10Years.class)
			activity.setLast10Years((List<Last10Years>) list);

		else if (dataClass == SquadInfo.class)
			activity.setSquadInfo((SquadInfo) list.get(0));
		activity.checkAllLoaded();
	}

	@Override
	public void onError(DataException e)
	{
		// The team screen is closed and the magazine opened in its place, whichever of the loads
		// failed.
		activity.finish();
		activity.openMagazine();
	}
}
