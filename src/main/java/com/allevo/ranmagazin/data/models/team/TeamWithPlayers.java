/*
 * Team view with its full name, small emblem and player list, sortable by name. The player list
 * can be replaced through setPlayers.
 */
package com.allevo.ranmagazin.data.models.team;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.Set;
import com.allevo.ranmagazin.data.models.Table;
import com.allevo.ranmagazin.data.models.player.PlayerWithImageAndName;

import java.io.IOException;
import java.util.List;

@Table(table = "team")
public class TeamWithPlayers extends BaseModel implements Comparable
{
	private String								nameFull;

	@Set(idField = "id", propertyField = "team_id")
	private List<PlayerWithImageAndName>	players;

	public String getNameFull()
	{
		return nameFull;
	}

	public Bitmap getEmblem(Context context)
	{
		Bitmap emblem = null;
		try
		{
			// Returns null when the small logo asset is missing, because the IOException is
			// swallowed.
			emblem = BitmapFactory.decodeStream(context.getAssets().open("team_logos/" + getId() + "_small.png"));
		}
		catch (IOException e)
		{
		}

		return emblem;
	}

	public List<PlayerWithImageAndName> getPlayers()
	{
		return players;
	}

	public void setPlayers(List<PlayerWithImageAndName> players)
	{
		this.players = players;
	}

	@Override
	public int compareTo(Object team)
	{
		// Sorts by String.compareTo on nameFull, which is case-sensitive: an uppercase ASCII first
		// letter sorts before a lowercase one, so "Zwickau" precedes "augsburg". Both names must
		// be non-null, and the argument must be a TeamWithPlayers.
		return this.nameFull.compareTo(((TeamWithPlayers) team).getNameFull());
	}
}
