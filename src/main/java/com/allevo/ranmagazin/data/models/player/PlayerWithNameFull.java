/*
 * A minimal player view that carries only the full name, tagged with the player table.
 */
package com.allevo.ranmagazin.data.models.player;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.Table;

@Table(table = "player")
public class PlayerWithNameFull extends BaseModel
{
	private String nameFull;
	
	public String getNameFull()
	{
		return nameFull;
	}

}
