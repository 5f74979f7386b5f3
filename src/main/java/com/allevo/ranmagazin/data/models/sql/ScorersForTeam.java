/*
 * Single-value model whose value is the scorer points string passed through unparsed, unlike the
 * card and goal variants.
 */
package com.allevo.ranmagazin.data.models.sql;

import com.allevo.ranmagazin.data.models.BaseValueModel;
import com.allevo.ranmagazin.data.models.SQLQuery;

@SQLQuery(resource = "scorers_sql_query_for_team")
public class ScorersForTeam extends BaseValueModel {

	private String points;

	private String scorerPoints;

	public String getScorerPoints() {
		return scorerPoints;
	}

	@Override
	public String getValue() {
		return getScorerPoints();
	}
}
