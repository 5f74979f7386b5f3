/*
 * Background thread that turns a server response map into the home and away team models and stores
 * them on the activity. For each side it signs the URL under the preferred key and converts it
 * with ModelConverter. It then posts LoadingDoneRunnable to the UI thread, which counts the load
 * and checks whether all loads are done.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.fivecms.util.RequestSigner;
import com.allevo.ranmagazin.data.util.ModelConverter;

import java.util.HashMap;

class HomeAwayLoadThread extends Thread
{
	final TeamJerseyPageCallback callback;
	final HashMap responseMap;

	HomeAwayLoadThread(TeamJerseyPageCallback callback, HashMap responseMap)
	{
		super();
		this.callback = callback;
		this.responseMap = responseMap;
	}

	@Override
	public void run()
	{
		// prefer the "_15" entries, fall back to the "_14" ones
		if (responseMap.containsKey("home_15"))
		{
			callback.activity.homeTeam = ModelConverter.convert(RequestSigner.signUrl((String) responseMap.get("home_15"), callback.context), callback.context);
			// homeCurrent (and awayCurrent, below) is set only when the "_15" entry was used. A
			// fallback to "_14" leaves the flag unchanged.
			callback.activity.homeCurrent = true;
		}
		else if (responseMap.containsKey("home_14"))
		{
			callback.activity.homeTeam = ModelConverter.convert(RequestSigner.signUrl((String) responseMap.get("home_14"), callback.context), callback.context);
		}

		if (responseMap.containsKey("away_15"))
		{
			callback.activity.awayTeam = ModelConverter.convert(RequestSigner.signUrl((String) responseMap.get("away_15"), callback.context), callback.context);
			callback.activity.awayCurrent = true;
		}
		else if (responseMap.containsKey("away_14"))
		{
			callback.activity.awayTeam = ModelConverter.convert(RequestSigner.signUrl((String) responseMap.get("away_14"), callback.context), callback.context);
		}

		// The UI-thread step is posted even when a side had neither key. In that case the team
		// stays unset, but completedLoads still advances.
		callback.activity.runOnUiThread(new LoadingDoneRunnable(this));
	}
}
