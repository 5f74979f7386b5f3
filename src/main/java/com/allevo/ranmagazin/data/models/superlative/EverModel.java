/*
 * Base for all-time team rankings, holding a rank plus a TeamWithName linked by the team_id
 * foreign key. Subclasses supply the display value and may override the null default full name.
 */
package com.allevo.ranmagazin.data.models.superlative;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.ForeignKey;
import com.allevo.ranmagazin.data.models.team.TeamWithName;

public abstract class EverModel extends BaseModel {

	private int rank;

	@ForeignKey(property = "team_id")
	private TeamWithName team;

	public abstract String getValue();

	public String getFullName() {
		return null;
	}

	public TeamWithName getTeam() {
		return team;
	}

	public int getRank() {
		return rank;
	}
}
