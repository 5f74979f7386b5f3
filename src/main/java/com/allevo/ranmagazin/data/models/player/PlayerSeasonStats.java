/*
 * Holds one player's statistics for one season and derives ratios, percentages and per-game
 * figures from them. The counts are boxed Integers and Floats, and each derived method unboxes the
 * ones it reads, so any null among them throws NullPointerException. Percentages come from float
 * division, multiplied by 100 and then passed to Math.round. Most methods return 0 instead of
 * dividing when their denominator is zero.
 */
package com.allevo.ranmagazin.data.models.player;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.Table;

import java.util.Date;

@Table(table = "playerseasonstats")
public class PlayerSeasonStats extends BaseModel
{
	private Integer shutouts, saves, goalsAgainstTotal, ballsTouched, passesCompleted, duelsWon, duelsLost, foulsCommited, foulsSuffered, yellowCards, redCardEjections, yellowRedCardEjections, assistsTotal, goalsLeftLeg, goalsRightLeg, goalsHead, goalsOther, shotsPenaltyShotScored, savesPenaltyShot, savesExtraordinary, passes, puntCompleted, throwCompleted, catchesPunchesCrosses, catchesPunchesCorners, shotsTotal, substitutionsIn, substitutionsOut,eventsPlayed;
	private Integer timePlayedTotal;
	private Float savePercentage, trackingDistance;
	private Integer score;
	private Date season;

	public float getShotAccuracyFraction()
	{
		// Divides score by shotsTotal, e.g. a score of 3 from 12 shots gives 0.25, and
		// getShotAccuracyPercentage then gives 25.
		return (shotsTotal == 0) ? 0 : (float) score / (float) shotsTotal;
	}

	public int getShotAccuracyPercentage()
	{
		return Math.round(getShotAccuracyFraction() * 100f);
	}
	
	public Integer getPassAccuracyPercentage()
	{
		// e.g. 45 completed out of 50 passes gives 90.
		return passes == 0 ? 0 : Math.round(((float) passesCompleted / (float) passes)*100f);
	}
	
	public Integer getLeftFootPercentage()
	{
		// Each goal-type share divides its goal count by score, e.g. 2 left-leg goals out of a
		// score of 8 gives 25. The four methods below work the same way.
		return score == 0 ? 0 : Math.round(((float) goalsLeftLeg / (float) score)*100f);
	}
	
	public Integer getRightFootPercentage()
	{
		return score == 0 ? 0 : Math.round(((float) goalsRightLeg / (float) score)*100f);
	}
	
	public Integer getBodyPercentage()
	{
		return score == 0 ? 0 : Math.round(((float) goalsOther / (float) score)*100f);
	}
	
	public Integer getHeadPercentage()
	{
		return score == 0 ? 0 : Math.round(((float) goalsHead / (float) score)*100f);
	}
	
	public Integer getPenaltyPercentage()
	{
		return score == 0 ? 0 : Math.round(((float) shotsPenaltyShotScored / (float) score)*100f);
	}
	
	public int getMinutesPerGame()
	{
		// Integer division truncates, e.g. 95 minutes over 2 events gives 47.
		return eventsPlayed == 0 ? 0 : timePlayedTotal / eventsPlayed;
	}
	
	public float getDistancePerGameInKilometers()
	{
		// trackingDistance is divided by 1000 and then by the events played, e.g. 50000 over 5
		// events gives 10.0.
		return eventsPlayed == 0 ? 0 : (trackingDistance / 1000f) / (float)eventsPlayed;
	}
	
	public float getPassesCompletedFraction()
	{
		return passes == 0 ? 0 : ((float)passesCompleted)/((float)passes);
	}
	
	public Integer getPassesCompletedPercentage()
	{
		return Math.round(getPassesCompletedFraction() * 100f);
	}

	public int getDuelsTotal()
	{
		// The sum of won and lost duels is the denominator for the won share below.
		return duelsWon + duelsLost;
	}
	
	public Integer getDuelsWonPercentage()
	{
		// e.g. 6 won and 4 lost gives 6 / 10, which is 60.
		return getDuelsTotal() == 0 ? 0 : Math.round((float)duelsWon/(float)getDuelsTotal() * 100f);
	}
	
	public Integer cardFactorWhenFouling()
	{
		// Counts all three card kinds together per foul committed, e.g. 2 yellow, 1 red and 0
		// yellow-red cards over 12 fouls gives 25.
		return foulsCommited > 0 ? Math.round((float)(yellowCards + redCardEjections + yellowRedCardEjections)/((float) foulsCommited) * 100f) : 0;
	}

	public float getYellowCardBarValue()
	{
		// Scales each card count against the largest of the three counts, so the largest bar is
		// 1.0. For example, 4 yellow, 1 red and 0 yellow-red cards give 1.0, 0.25 and 0. The two
		// getters below use the same maximum.
		int max = Math.max(redCardEjections, Math.max(yellowCards,yellowRedCardEjections));
		return (float) yellowCards / max;
	}
	
	public float getYellowRedCardBarValue()
	{
		int max = Math.max(redCardEjections, Math.max(yellowCards,yellowRedCardEjections));
		return (float) yellowRedCardEjections / max;
	}
	
	public float getRedCardBarValue()
	{
		int max = Math.max(redCardEjections, Math.max(yellowCards,yellowRedCardEjections));
		return (float) redCardEjections / max;
	}

	public Date getSeason()
	{
		return season;
	}

	/**
	 * Returns int, so a null count throws NullPointerException when it is unboxed; the other int
	 * getters below behave the same.
	 */
	public int getEventsPlayed() {
		return eventsPlayed;
	}

	public int getSubstitutionsIn() {
		return substitutionsIn;
	}

	public int getSubstitutionsOut() {
		return substitutionsOut;
	}

	public int getBallsTouched() {
		return ballsTouched;
	}

	public int getPasses() {
		return passes;
	}

	public int getPassesCompleted() {
		return passesCompleted;
	}

	public Integer getDuelsWon() {
		return duelsWon;
	}

	public Integer getDuelsLost() {
		return duelsLost;
	}

	public Integer getFoulsCommited() {
		return foulsCommited;
	}

	public Integer getFoulsSuffered() {
		return foulsSuffered;
	}

	public Integer getYellowCards() {
		return yellowCards;
	}

	public Integer getRedCardEjections() {
		return redCardEjections;
	}

	public Integer getYellowRedCardEjections() {
		return yellowRedCardEjections;
	}

	public Integer getScore() {
		return score;
	}

	public Integer getShotsTotal() {
		return shotsTotal;
	}

	public Integer getAssistsTotal() {
		return assistsTotal;
	}

	public Integer getGoalsLeftLeg() {
		return goalsLeftLeg;
	}

	public Integer getGoalsRightLeg() {
		return goalsRightLeg;
	}

	public Integer getGoalsHead() {
		return goalsHead;
	}

	public Integer getGoalsOther() {
		return goalsOther;
	}

	public Integer getShotsPenaltyShotScored() {
		return shotsPenaltyShotScored;
	}

	public Integer getSavesPenaltyShot() {
		return savesPenaltyShot;
	}

	public Integer getSavesExtraordinary() {
		return savesExtraordinary;
	}

	public Integer getShutouts() {
		return shutouts;
	}

	public Integer getSaves() {
		return saves;
	}

	public Integer getGoalsAgainstTotal() {
		return goalsAgainstTotal;
	}

	public Integer getPuntCompleted() {
		return puntCompleted;
	}

	public Integer getThrowCompleted() {
		return throwCompleted;
	}

	public Integer getCatchesPunchesCrosses() {
		return catchesPunchesCrosses;
	}

	public Integer getCatchesPunchesCorners() {
		return catchesPunchesCorners;
	}

	public Float getSavePercentage() {
		return savePercentage;
	}
}
