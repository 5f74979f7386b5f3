/*
 * Extends the name-and-colour team view with the team's awards, linked by team_id.
 */
package com.allevo.ranmagazin.data.models.team;

import com.allevo.ranmagazin.data.models.Set;
import com.allevo.ranmagazin.data.models.Table;

import java.util.List;

@Table(table = "team")
public class TeamWithAwards extends TeamWithName
{
	@Set(idField = "id", propertyField = "team_id")
	private List<TeamAward>	awards;

	public List<TeamAward> getAwards()
	{
		return awards;
	}
}
