/*
 * Player row for the card statistics list, tied by its annotation to the cards query resource. It
 * adds games played and counts of red, yellow-red, yellow and total cards, all returned as raw
 * strings.
 */
package com.allevo.ranmagazin.data.models.sql;

import com.allevo.ranmagazin.data.models.SQLQuery;

@SQLQuery(resource = "cards_sql_query")
public class Cards extends BaseStatsModel {

	private String playerNickname;

	private String games;

	private String red;

	private String yellowred;

	private String yellow;

	private String sumCards;

	public String getGames() {
		return games;
	}

	public String getRed() {
		return red;
	}

	public String getYellowred() {
		return yellowred;
	}

	public String getYellow() {
		return yellow;
	}

	public String getSumCards() {
		return sumCards;
	}

	public String getPlayerNickname() {
		return playerNickname;
	}
}
