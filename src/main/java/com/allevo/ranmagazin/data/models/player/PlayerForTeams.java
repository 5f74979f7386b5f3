/*
 * Adds a full name to the shared player fields of PlayerMeta and derives a clamped score from the
 * inherited index rank.
 */
package com.allevo.ranmagazin.data.models.player;

import com.allevo.ranmagazin.data.models.Table;

@Table(table = "player")
public class PlayerForTeams extends PlayerMeta
{

	private String nameFull;
	
	public String getNameFull()
	{
		return nameFull;
	}

	public void setNameFull(String nameLast)
	{
		this.nameFull = nameLast;
	}

	public float getRanScore()
	{
		float rank = getCurrentIndexRank();
		// Same bounds as the other score: below 0 gives 0 and above 100 gives 99, e.g. 250 gives
		// 99.
		rank = rank < 0 ? 0 : rank;
		return rank > 100 ? 99 : rank;
	}
}
