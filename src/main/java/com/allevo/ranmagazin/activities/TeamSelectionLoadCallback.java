package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.adapters.TeamSelectionAdapter;
import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.team.TeamSelection;

import de.ran.ranmagazin.R;

import java.util.Collections;
import java.util.List;

/**
 * Filters, sorts and shows the team list, then caches each team's primary color by numeric id.
 */
class TeamSelectionLoadCallback implements ListDataCallback<TeamSelection>
{
	final TeamSelectionActivity activity;

	TeamSelectionLoadCallback(TeamSelectionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onProgress(float progress)
	{}

	@Override
	public void onError(DataException e)
	{}

	@Override
	public void onLoaded(List<TeamSelection> teams)
	{
		for (int i = 0; i < teams.size(); i++)
		{
			// leave out SC Paderborn 07 and SC Freiburg
			if (teams.get(i).getNameFull().equals("SC Paderborn 07"))
			{
				teams.remove(i);
				// Step back so the element that shifted into slot i is checked too.
				i--;
			}
			else if (teams.get(i).getNameFull().equals("SC Freiburg"))
			{
				teams.remove(i);
				i--;
			}
		}
		Collections.sort(teams, new TeamNameComparator(this));
		// On phones without a purchase, team 56 moves to the top. It is the only club the click
		// listener opens without buying.
		if (!activity.isTablet())
		{
			if (!activity.app.isPremium())
			{
				for (TeamSelection teamSelection : teams)
				{
					if (teamSelection.getId().equals("56"))
					{
						teams.remove(teamSelection);
						teams.add(0, teamSelection);
						break;
					}
				}
			}
		}
		TeamSelectionAdapter adapter = new TeamSelectionAdapter(activity.context, teams, R.layout.view_team_item, false);
		activity.teamsView.setAdapter(adapter);

		// store team colors for future reference
		for (TeamSelection team : teams)
		{
			try
			{
				// teamSelectionMap is a shared static map, so a later load overwrites the color for the
				// same id.
				TeamSelectionActivity.teamSelectionMap.put(Integer.parseInt(team.getId()), team.getColorPrimary());
			}
			catch (Exception e)
			{
				// skip teams whose id can't be parsed
			}
		}
	}
}
