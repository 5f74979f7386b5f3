/*
 * A player view with the full name and the team linked by team_id, loaded as a TeamWithName.
 */
package com.allevo.ranmagazin.data.models.player;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.ForeignKey;
import com.allevo.ranmagazin.data.models.Table;
import com.allevo.ranmagazin.data.models.team.TeamWithName;

@Table(table = "player")
public class PlayerWithTeam extends BaseModel
{
	private String nameFull;
	@ForeignKey(property = "team_id")
	private TeamWithName team;
	
	public String getNameFull()
	{
		return nameFull;
	}
	
	public TeamWithName getTeam()
	{
		return team;
	}
}
