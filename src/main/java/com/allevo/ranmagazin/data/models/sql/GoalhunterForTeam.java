/*
 * Single-value model whose value is the goal total, parsed to int and back to text, so a
 * non-numeric string throws NumberFormatException.
 */
package com.allevo.ranmagazin.data.models.sql;

import com.allevo.ranmagazin.data.models.BaseValueModel;
import com.allevo.ranmagazin.data.models.SQLQuery;

@SQLQuery(resource = "goalhunters_sql_query_for_team")
public class GoalhunterForTeam extends BaseValueModel {

	private String goals;

	public int getGoals() {
		return Integer.parseInt(goals);
	}

	@Override
	public String getValue() {
		return Integer.toString(getGoals());
	}
}
