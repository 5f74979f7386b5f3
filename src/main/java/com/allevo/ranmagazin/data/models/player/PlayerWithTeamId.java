/*
 * A player view that holds only the linked position and the team id as text, enough to tell
 * goalkeepers apart and to look up the team by id.
 */
package com.allevo.ranmagazin.data.models.player;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.ForeignKey;
import com.allevo.ranmagazin.data.models.PersonPosition;
import com.allevo.ranmagazin.data.models.Table;

@Table(table = "player")
public class PlayerWithTeamId extends BaseModel
{
	@ForeignKey(property = "position_id")
	private PersonPosition position;
	
	private String teamId;
	
	public boolean isGoalkeeper()
	{
		// Needs position to be loaded; a null position or null position text throws
		// NullPointerException before the exact, case-sensitive match on "goalie".
		return(position.getPosition().equals("goalie"));
	}
	
	public String getTeamId()
	{
		return teamId;
	}
	
}
