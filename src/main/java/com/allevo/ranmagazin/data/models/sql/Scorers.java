/*
 * Player row for the scorers list, backed by its query resource, adding nickname, goals, assists
 * and combined scorer points, all as raw strings.
 */
package com.allevo.ranmagazin.data.models.sql;

import com.allevo.ranmagazin.data.models.SQLQuery;

@SQLQuery(resource = "scorers_sql_query")
public class Scorers extends BaseStatsModel {

	private String playerNickname;

	private String goals;

	private String assists;

	private String scorerPoints;

	public String getGoals() {
		return goals;
	}

	public String getAssists() {
		return assists;
	}

	public String getScorerPoints() {
		return scorerPoints;
	}

	public String getPlayerNickname() {
		return playerNickname;
	}
}
