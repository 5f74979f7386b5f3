package com.allevo.ranmagazin.data.models;

import com.allevo.ranmagazin.data.models.player.PlayerProfile;

/**
 * The two players of a comparison snippet in the feed.
 */
public class FeedPlayerComparison {
	private final PlayerProfile player1;
	private final PlayerProfile player2;

	public FeedPlayerComparison(PlayerProfile player1, PlayerProfile player2) {
		this.player1 = player1;
		this.player2 = player2;
	}

	public PlayerProfile getPlayer1() {
		return player1;
	}

	public PlayerProfile getPlayer2() {
		return player2;
	}
}
