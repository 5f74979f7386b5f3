/*
 * All-time penalty entry from penaltyever, whose full name comes from playerName and whose
 * displayed value is the stored successful count. Both counts parse to int and throw
 * NumberFormatException on non-numeric text.
 */
package com.allevo.ranmagazin.data.models.superlative;

import com.allevo.ranmagazin.data.models.Table;

@Table(table = "penaltyever")
public class PenaltiesForTeamEver extends EverModel {

	private String playerName;

	private String successPenaltyCount;

	private String failedPenaltyCount;

	public int getFailedPenaltyCount() {
		return Integer.parseInt(failedPenaltyCount);
	}

	public int getSuccessPenaltyCount() {
		return Integer.parseInt(successPenaltyCount);
	}

	@Override
	public String getFullName() {
		return playerName;
	}

	@Override
	public String getValue() {
		return successPenaltyCount;
	}
}
