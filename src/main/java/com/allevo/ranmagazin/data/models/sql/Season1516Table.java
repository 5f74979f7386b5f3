/*
 * Row of a season league table loaded through its query resource, holding rank, team name,
 * nickname, game and result counts, goals for and against, difference and points, all as strings.
 * The team emblem is available as a Bitmap decoded from bundled assets or loaded into an ImageView
 * through ImageHelper. Both routes are keyed by the inherited getId.
 */
package com.allevo.ranmagazin.data.models.sql;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.SQLQuery;
import com.allevo.ranmagazin.data.models.team.Team;
import com.allevo.ranmagazin.util.ImageHelper;

import java.io.IOException;

@SQLQuery(resource = "season_1516_table")
public class Season1516Table extends BaseModel {

	private String rank;

	private String name;

	private String nickname;

	private String games;

	private String won;

	private String draw;

	private String lost;

	private String score;

	private String scoreAgainst;

	private String scoreDifference;

	private String points;

	public String getRank() {
		return rank;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getGames() {
		return games;
	}

	public String getWon() {
		return won;
	}

	public String getDraw() {
		return draw;
	}

	public String getLost() {
		return lost;
	}

	public String getScore() {
		return score;
	}

	public String getScoreAgainst() {
		return scoreAgainst;
	}

	public String getScoreDifference() {
		return scoreDifference;
	}

	public String getPoints() {
		return points;
	}

	/**
	 * Reads the asset team_logos/<id>_tiny.png synchronously on the calling thread. If it cannot
	 * be opened, the IOException is swallowed and null is returned.
	 */
	public Bitmap getEmblem(Context context) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(context.getAssets().open("team_logos/" + getId() + "_tiny.png"));
		} catch (IOException e) {
		}
		return bitmap;
	}

	public void loadEmblemWithPicasso(ImageView imageView, Context context, Team.ImageSize size) {
		ImageHelper.loadTeamLogo(imageView, context, size, getId());
	}
}
