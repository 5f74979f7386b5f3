/*
 * Abstract stats row tied to a player, whose subclasses supply the displayed value as text through
 * getValue.
 */
package com.allevo.ranmagazin.data.models;

import com.allevo.ranmagazin.data.models.player.PlayerForTeams;
import com.allevo.ranmagazin.data.models.sql.BaseStatsModel;

public abstract class BaseValueModel extends BaseStatsModel {
	private String playerNameNickname;
	/**
	 * Linked through the player_id property named in the annotation.
	 */
	@ForeignKey(property = "player_id")
	private PlayerForTeams player;

	public abstract String getValue();

	public String getPlayerNameNickname() {
		return playerNameNickname;
	}

	public PlayerForTeams getPlayer() {
		return player;
	}
}
