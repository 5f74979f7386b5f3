package com.allevo.ranmagazin.data.models.player;

import android.content.Context;
import android.widget.ImageView;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.SQLQuery;
import com.allevo.ranmagazin.data.models.team.Team;
import com.allevo.ranmagazin.util.ImageHelper;

/**
 * Rows come from the named SQL query resource rather than from a table mapping.
 */
@SQLQuery(resource = "players_top100")
public class PlayerTop100 extends BaseModel
{
	private String nameFull, points, team, teamId, nickname;
	
	public String getNameFull()
	{
		return nameFull;
	}
	
	public String getNickname()
	{
		return nickname;
	}
	
	public String getTeam()
	{
		return team;
	}
	
	public String getTeamId()
	{
		return teamId;
	}
	
	/**
	 * Any parse failure, null included, gives 0. The rank getters elsewhere catch only null.
	 */
	public float getPoints()
	{
		float f = 0;
		try
		{
			f = Float.parseFloat(points);
		} catch (Exception ignored) {}
		return f;
	}
	
	/**
	 * Loads the score image of this player.
	 * @param target target image view
	 * @param context current context
	 */
	public void loadScoreImageWithPicasso(ImageView target, Context context, Integer placeholder)
	{
		// The parsed points are passed on, so text that cannot be parsed reaches the helper as 0.
		ImageHelper.loadPlayerScoreImage(target, context, placeholder, getId(), getPoints());
	}
	
	/**
	 * Loads the emblem of this player's team.
	 * @param target target image view
	 * @param context current context
	 */
	public void loadEmblemWithPicasso(ImageView target, Context context, Team.ImageSize image_size)
	{
		ImageHelper.loadTeamLogo(target, context, image_size, teamId);
	}

}
