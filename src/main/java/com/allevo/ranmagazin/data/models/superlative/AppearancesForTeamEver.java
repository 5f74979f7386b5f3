/*
 * All-time appearances entry from the appearanceever table, giving a player's full name and events
 * played as the display value.
 */
package com.allevo.ranmagazin.data.models.superlative;

import com.allevo.ranmagazin.data.models.Table;

@Table(table = "appearanceever")
public class AppearancesForTeamEver extends EverModel implements Comparable<AppearancesForTeamEver> {

	private String eventsPlayed;

	private String nameFull;

	public int getEeventsPlayed() {
		return Integer.parseInt(eventsPlayed);
	}

	@Override
	public int compareTo(AppearancesForTeamEver another) {
		// Sorts by events played in descending order, so 300 comes before 250. An unparsable count
		// throws NumberFormatException during sorting.
		return (getEeventsPlayed() < another.getEeventsPlayed()) ? 1 : (getEeventsPlayed() == another.getEeventsPlayed() ? 0 : -1);
	}

	@Override
	public String getValue() {
		return eventsPlayed;
	}

	@Override
	public String getFullName() {
		return nameFull;
	}
}
