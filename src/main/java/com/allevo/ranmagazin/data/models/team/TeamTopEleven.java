/*
 * Models one best-eleven lineup row: a formation, eleven player slots each linked by its own
 * player_NN_id column, and the owning team, whose primary colour it exposes for display.
 */
package com.allevo.ranmagazin.data.models.team;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.ForeignKey;
import com.allevo.ranmagazin.data.models.Formation;
import com.allevo.ranmagazin.data.models.Table;
import com.allevo.ranmagazin.data.models.player.PlayerTop11;

@Table(table = "teamtopeleven")
public class TeamTopEleven extends BaseModel
{
	@ForeignKey(property = "formation_id")
	private Formation		formation;

	/**
	 * Slots are numbered 01 to 11, with one getter each and no list or loop over them, so adding a
	 * slot means adding a field, an annotation and a getter.
	 */
	@ForeignKey(property = "player_01_id")
	private PlayerTop11		player_01;
	@ForeignKey(property = "player_02_id")
	private PlayerTop11		player_02;
	@ForeignKey(property = "player_03_id")
	private PlayerTop11		player_03;
	@ForeignKey(property = "player_04_id")
	private PlayerTop11		player_04;
	@ForeignKey(property = "player_05_id")
	private PlayerTop11		player_05;
	@ForeignKey(property = "player_06_id")
	private PlayerTop11		player_06;
	@ForeignKey(property = "player_07_id")
	private PlayerTop11		player_07;
	@ForeignKey(property = "player_08_id")
	private PlayerTop11		player_08;
	@ForeignKey(property = "player_09_id")
	private PlayerTop11		player_09;
	@ForeignKey(property = "player_10_id")
	private PlayerTop11		player_10;
	@ForeignKey(property = "player_11_id")
	private PlayerTop11		player_11;

	/**
	 * Linked as a TeamSelection, which supplies the value returned by getTeamColor.
	 */
	@ForeignKey(property = "team_id")
	private TeamSelection	team;

	public Formation getFormation()
	{
		return formation;
	}

	public PlayerTop11 getPlayer_01()
	{
		return player_01;
	}

	public PlayerTop11 getPlayer_02()
	{
		return player_02;
	}

	public PlayerTop11 getPlayer_03()
	{
		return player_03;
	}

	public PlayerTop11 getPlayer_04()
	{
		return player_04;
	}

	public PlayerTop11 getPlayer_05()
	{
		return player_05;
	}

	public PlayerTop11 getPlayer_06()
	{
		return player_06;
	}

	public PlayerTop11 getPlayer_07()
	{
		return player_07;
	}

	public PlayerTop11 getPlayer_08()
	{
		return player_08;
	}

	public PlayerTop11 getPlayer_09()
	{
		return player_09;
	}

	public PlayerTop11 getPlayer_10()
	{
		return player_10;
	}

	public PlayerTop11 getPlayer_11()
	{
		return player_11;
	}

	public String getTeamColor()
	{
		// Delegates to the linked team, so team must be set or this throws NullPointerException.
		return this.team.getColorPrimary();
	}
}
