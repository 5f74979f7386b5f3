/*
 * Exposes a player's nickname and index rank from the player table, parsing the rank text to a
 * float.
 */
package com.allevo.ranmagazin.data.models.player;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.Table;

@Table(table = "player")
public class PlayerTop11 extends BaseModel
{
	private String nameNickname, currentIndexRank;

	public String getNameNickname()
	{
		return nameNickname;
	}

	public float getCurrentIndexRank()
	{
		float rank = 0; // just return 0 when the field is null
		try 
		{
			// A null rank gives 0 through the caught NullPointerException; text that is not a
			// number throws NumberFormatException.
			rank = Float.parseFloat(currentIndexRank);
		}
		catch(NullPointerException ignored)
		{
		}
		return rank;
	}
}
