/*
 * Team summary figures read through its query resource. Passes and duels are rounded to whole
 * numbers, average distance is formatted to one decimal and average points and goals to two, while
 * events played is returned as stored.
 */
package com.allevo.ranmagazin.data.models.sql;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.SQLQuery;

@SQLQuery(resource = "squad_info")
public class SquadInfo extends BaseModel {

	private String passes;

	private String duels;

	private String averageDistance;

	private String averagePoints;

	private String teamEventsPlayed;

	private String averageGoals;

	public String getPasses() {
		// Math.round on a float yields an int, so for example 412.6 becomes "413".
		return "" + Math.round(getFloatValue(passes));
	}

	public String getDuels() {
		return "" + Math.round(getFloatValue(duels));
	}

	public String getAverageDistance() {
		return getFormattedValue(averageDistance, "%.01f");
	}

	public String getAveragePoints() {
		return getFormattedValue(averagePoints, "%.02f");
	}

	public String getTeamEventsPlayed() {
		return teamEventsPlayed;
	}

	public String getAverageGoals() {
		return getFormattedValue(averageGoals, "%.02f");
	}
}
