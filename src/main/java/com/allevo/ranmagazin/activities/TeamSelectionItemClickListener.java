/*
 * Handles taps in the team list. A non-premium user who taps any club other than id "56" gets the
 * purchase screen, and an event is tracked. Otherwise the club choice is tracked with its full
 * name and the team screen opens.
 */
package com.allevo.ranmagazin.activities;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.allevo.ranmagazin.data.models.team.TeamSelection;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.AppUtils;

import java.util.HashMap;

class TeamSelectionItemClickListener implements AdapterView.OnItemClickListener
{
	final TeamSelectionActivity activity;

	TeamSelectionItemClickListener(TeamSelectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3)
	{
		TeamSelection item = (TeamSelection) activity.teamsView.getItemAtPosition(position);
		String clubId = item.getId();

		if (!activity.app.isPremium() && !clubId.equals("56")) // show purchase
																	// screen
		{
			Uri uri;

			Uri.Builder builder;

			builder = new Uri.Builder();
			builder.scheme("widget");
			builder.authority(PurchaseScreen.class.getCanonicalName());

			uri = builder.build();

			activity.openUri(uri);
			EventTracker.getInstance(activity.context.getApplicationContext()).trackEvent("Purchase Screen", new HashMap<String, String>());
		}
		else
		{
			EventTracker.getInstance(activity.getApplicationContext()).trackEvent("Vereine Auswahl", "Vereinsname", item.getNameFull());
			AppUtils.openTeam(activity.context, clubId);
		}

	}
}
