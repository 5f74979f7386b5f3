/*
 * All-time top scorer entry from goalgetterever. Its value is the raw pointsScoredFor string, and
 * getPointsScoredFor parses it to int.
 */
package com.allevo.ranmagazin.data.models.superlative;

import com.allevo.ranmagazin.data.models.Table;

@Table(table = "goalgetterever")
public class GoalhunterForTeamEver extends EverModel {

	private String pointsScoredFor;

	private String nameFull;

	public int getPointsScoredFor() {
		return Integer.parseInt(pointsScoredFor);
	}

	@Override
	public String getValue() {
		return pointsScoredFor;
	}

	@Override
	public String getFullName() {
		return nameFull;
	}
}
