/*
 * Holds one player's aggregated statistics from its query resource, with a PlayerForSuperlative
 * linked through the player_id foreign key. String columns are exposed as floats via getFloat,
 * some getters derive ratios from them, and getValue selects any float getter by property name at
 * runtime.
 */
package com.allevo.ranmagazin.data.models.sql;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.ForeignKey;
import com.allevo.ranmagazin.data.models.SQLQuery;
import com.allevo.ranmagazin.data.models.player.PlayerForSuperlative;

@SQLQuery(resource = "last_10_years")
public class Last10Years extends BaseModel {

	private String playerId;

	private String assistsTotal;

	private String duelsLost;

	private String duelsWon;

	private String eventsPlayed;

	private String foulsCommited;

	private String goalsHead;

	private String goalsTotal;

	private String passes;

	private String passesCompleted;

	private String cardsTotal;

	private String score;

	private String shotsPenaltyShotScored;

	private String shotsTotal;

	private String substitutionsIn;

	private String substitutionsOut;

	private String timePlayedTotal;

	private String trackingDistance;

	@ForeignKey(property = "player_id")
	private PlayerForSuperlative player;

	public String getPlayerId() {
		return playerId;
	}

	public float getAssistsTotal() {
		return getFloat(assistsTotal);
	}

	public float getDuelsLost() {
		return getFloat(duelsLost);
	}

	public float getDuelsWon() {
		return getFloat(duelsWon);
	}

	/**
	 * When both counts are 0 the division gives NaN, so 0 is returned. For example, 3 lost and 9
	 * won gives 300 / 12 = 25.
	 */
	public float getDuelsLostPercentage() {
		return Float.isNaN(getDuelsLost() / (getDuelsLost() + getDuelsWon())) ? 0 : (getDuelsLost() * 100 / (getDuelsLost() + getDuelsWon()));
	}

	public float getDuelsWonPercentage() {
		return Float.isNaN(getDuelsWon() / (getDuelsLost() + getDuelsWon())) ? 0 : (getDuelsWon() * 100 / (getDuelsLost() + getDuelsWon()));
	}

	public float getEventsPlayed() {
		return getFloat(eventsPlayed);
	}

	public float getFoulsCommited() {
		return getFloat(foulsCommited);
	}

	public float getGoalsHead() {
		return getFloat(goalsHead);
	}

	public float getGoalsTotal() {
		return getFloat(goalsTotal);
	}

	public float getPasses() {
		return getFloat(passes);
	}

	/**
	 * Only the 0 / 0 case, which is NaN, is mapped to 0. For example, 120 passes over 4 games
	 * gives 30.
	 */
	public float getPassesPerGame() {
		return Float.isNaN(getPasses() / getEventsPlayed()) ? 0 : (getPasses() / getEventsPlayed());
	}

	public float getPassesCompleted() {
		return getFloat(passesCompleted);
	}

	/**
	 * For example, 80 completed of 100 passes gives 80. With 0 of 0 the division is NaN, so the
	 * result is 0.
	 */
	public float getPassesCompletedPercentage() {
		return Float.isNaN(getPassesCompleted() / getPasses()) ? 0 : (getPassesCompleted() * 100 / getPasses());
	}

	public float getCardsTotal() {
		return getFloat(cardsTotal);
	}

	public float getScore() {
		return getFloat(score);
	}

	public float getShotsPenaltyShotScored() {
		return getFloat(shotsPenaltyShotScored);
	}

	public float getShotsTotal() {
		return getFloat(shotsTotal);
	}

	public float getSubstitutionsIn() {
		return getFloat(substitutionsIn);
	}

	public float getSubstitutionsOut() {
		return getFloat(substitutionsOut);
	}

	public float getTimePlayedTotal() {
		return getFloat(timePlayedTotal);
	}

	public float getTrackingDistance() {
		return getFloat(trackingDistance);
	}

	public PlayerForSuperlative getPlayer() {
		return player;
	}

	/**
	 * Shared parser for every numeric getter here; any exception, including on null, leaves the
	 * result at 0.
	 */
	private float getFloat(String floatstring) {
		float res = 0;
		try {
			res = Float.parseFloat(floatstring);
		} catch (Exception e) {
		}
		return res;
	}

	// Looks up the getter for the given property by reflection
	public float getValue(String propertyName) {
		// For example, "goalsTotal" becomes getGoalsTotal. A missing method or a non-Float result
		// such as getPlayerId's String is caught and gives 0, but an empty or null name throws
		// here, outside the try.
		String methodname = "get" + propertyName.substring(0, 1).toUpperCase() + propertyName.substring(1);
		float number = 0;
		try {
			number = (Float) getClass().getMethod(methodname).invoke(this);
		} catch (Exception e) {
		}
		return number;
	}
}
