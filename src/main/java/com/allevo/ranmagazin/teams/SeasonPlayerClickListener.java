/*
 * Opens the player detail screen for the player behind a season table row when its name is tapped,
 * using the season fragment's activity and the player's id.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

import com.allevo.ranmagazin.data.models.player.PlayerForTeams;
import com.allevo.ranmagazin.util.AppUtils;

class SeasonPlayerClickListener implements View.OnClickListener {

	final PlayerForTeams player;
	final TeamSeasonFragment teamSeasonFragment;

	SeasonPlayerClickListener(TeamSeasonFragment teamSeasonFragment, PlayerForTeams player) {
		this.teamSeasonFragment = teamSeasonFragment;
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openPlayerDetail(teamSeasonFragment.activity, player.getId());
	}
}
