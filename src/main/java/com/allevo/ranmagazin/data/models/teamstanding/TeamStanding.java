/*
 * Holds one team's standing for a season as read-only text, with the Table annotation naming its
 * storage table. Every value, including counts, points and rank, is a String with only a getter.
 * No constructor or setter is shown, so whatever fills the fields does so outside these methods.
 */
package com.allevo.ranmagazin.data.models.teamstanding;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.Table;

@Table(table = "teamstanding")
public class TeamStanding extends BaseModel{

    private String season;
    private String eventsPlayed;
    private String wins;
    private String ties;
    private String losses;
    private String pointsScoredFor;
    private String pointsScoredAgainst;
    private String standingPoints;
    /**
     * Rank and trend are kept as text like the rest, so callers parse them before comparing
     * numerically.
     */
    private String rank;
    private String trend;

    public String getSeason() {
        return season;
    }

    public String getEventsPlayed() {
        return eventsPlayed;
    }

    public String getWins() {
        return wins;
    }

    public String getTies() {
        return ties;
    }

    public String getLosses() {
        return losses;
    }

    public String getPointsScoredFor() {
        return pointsScoredFor;
    }

    public String getPointsScoredAgainst() {
        return pointsScoredAgainst;
    }

    public String getStandingPoints() {
        return standingPoints;
    }

    public String getRank() {
        return rank;
    }

    public String getTrend() {
        return trend;
    }

}
