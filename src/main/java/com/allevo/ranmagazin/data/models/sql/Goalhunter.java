/*
 * Player row for the goal scorers list, backed by its query resource, with goals split into home,
 * away and penalties plus a per-game rate.
 */
package com.allevo.ranmagazin.data.models.sql;

import com.allevo.ranmagazin.data.models.SQLQuery;

@SQLQuery(resource = "goalhunters_sql_query")
public class Goalhunter extends BaseStatsModel {

	private String playerNickname;

	private String goals;

	private String home;

	private String away;

	private String penalty;

	private String pergame;

	public String getPlayerNickname() {
		return playerNickname;
	}

	public String getGoals() {
		return goals;
	}

	public String getHome() {
		return home;
	}

	public String getAway() {
		return away;
	}

	public String getPenalty() {
		return penalty;
	}

	/**
	 * Only pergame goes through getFormattedValue with a two-decimal pattern; the other counts are
	 * returned as stored.
	 */
	public String getPergame() {
		return getFormattedValue(pergame, "%.02f");
	}
}
