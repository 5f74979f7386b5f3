/*
 * Reads a player's full name, nickname, rank text and linked position. Players of this type sort
 * alphabetically by full name through compareTo.
 */
package com.allevo.ranmagazin.data.models.player;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.ForeignKey;
import com.allevo.ranmagazin.data.models.PersonPosition;
import com.allevo.ranmagazin.data.models.Table;

@Table(table = "player")
public class PlayerWithImageAndName extends BaseModel implements Comparable
{
	private String nameFull, nameNickname, currentIndexRank;
	@ForeignKey(property = "position_id")
	private PersonPosition position;
	
	public PersonPosition getPosition()
	{
		return position;
	}
	
	public boolean isGoalkeeper()
	{
		// Goes through getPosition, so a null position or null position text throws
		// NullPointerException; the match is exact and case-sensitive.
		return(getPosition().getPosition().equals("goalie"));
	}
	
	public String getCurrentIndexRankAsString()
	{
		// Returns the stored text unchanged, unlike getCurrentIndexRank, which parses it and turns
		// null into 0.
		return currentIndexRank;
	}
	
	public float getCurrentIndexRank()
	{
		float rank = 0; // just return 0 when the field is null
		try 
		{
			rank = Float.parseFloat(currentIndexRank);
		}
		catch(NullPointerException ignored)
		{
		}
		return rank;
	}
	
	public String getNameFull()
	{
		return nameFull;
	}

	public String getNameNickname()
	{
		return nameNickname;
	}
	
	@Override
	public int compareTo(Object other)
	{
		// Case-sensitive String order on nameFull. An argument of another type throws
		// ClassCastException, and a null nameFull on this object throws NullPointerException.
		return this.nameFull.compareTo(((PlayerWithImageAndName)other).getNameFull());
	}
}
