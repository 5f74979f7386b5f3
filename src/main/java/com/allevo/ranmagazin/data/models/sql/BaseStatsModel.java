/*
 * Base row for per-player statistics lists, holding player and team identifiers, names and a
 * points value as strings. It passes these to ImageHelper to load a player's score image or a team
 * logo into an ImageView.
 */
package com.allevo.ranmagazin.data.models.sql;

import android.content.Context;
import android.widget.ImageView;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.team.Team;
import com.allevo.ranmagazin.util.ImageHelper;

public class BaseStatsModel extends BaseModel {

	private String playerId;

	private String team;

	private String teamId;

	private String player;

	private String points;

	private String playerImageId;

	public String getPlayerId() {
		return playerId;
	}

	public String getTeam() {
		return team;
	}

	public String getTeamId() {
		return teamId;
	}

	public String getPlayerName() {
		return player;
	}

	/**
	 * Parses points on each call. Any exception from parseFloat, such as on null or non-numeric
	 * text, leaves the result at 0.
	 */
	public float getPoints() {
		float res = 0;
		try {
			res = Float.parseFloat(this.points);
		} catch (Exception e) {
		}
		return res;
	}

	public String getPlayerImageId() {
		return playerImageId;
	}

	public void loadScoreImageWithPicasso(ImageView imageView, Context context, Integer scoreImageRes) {
		ImageHelper.loadPlayerScoreImage(imageView, context, scoreImageRes, getPlayerImageId(), getPoints());
	}

	public void loadEmblemWithPicasso(ImageView imageView, Context context, Team.ImageSize size) {
		ImageHelper.loadTeamLogo(imageView, context, size, teamId);
	}
}
