/*
 * Reads a player's last name and index rank text from the player table, and turns that rank into a
 * float score clamped at both ends.
 */
package com.allevo.ranmagazin.data.models.player;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.Table;

@Table(table = "player")
public class PlayerForSuperlative extends BaseModel
{
	private String nameLast;
	private String currentIndexRank;

	public String getNameLast()
	{
		return nameLast;
	}

	public float getCurrentIndexRank()
	{
		float rank = 0; // just return 0 when the field is null
		try
		{
			// Float.parseFloat throws NullPointerException on a null field, which the catch turns
			// into 0; text that is not a number still throws NumberFormatException.
			rank = Float.parseFloat(currentIndexRank);
		}
		catch (NullPointerException ignored)
		{
		}
		return rank;
	}

	public float getRanScore()
	{
		float rank = getCurrentIndexRank();
		// Negative ranks become 0 and ranks above 100 become 99, so 100.5 gives 99 while exactly
		// 100 passes through as 100.
		rank = rank < 0 ? 0 : rank;
		return rank > 100 ? 99 : rank;
	}
}
