/*
 * Match event loaded through the query named by the events_sql_query resource, holding date,
 * season, weekday, both clubs with ids, scores and round number.
 */
package com.allevo.ranmagazin.data.models;

@SQLQuery(resource = "events_sql_query")
public class Event extends BaseModel {
	private String eventDate;
	private String season;
	private String eventStartWeekday;
	private String clubHomeId;
	private String clubHome;
	private String clubAwayId;
	private String clubAway;
	/**
	 * Boxed, so scores can be null, for instance before a result exists.
	 */
	private Integer homeScore;
	private Integer awayScore;
	private Integer roundNumber;

	@Ignore
	public Boolean homeScoreWasNull;
	@Ignore
	public Boolean awayScoreWasNull;

	public String getEventDate() {
		return eventDate;
	}

	public String getSeason() {
		return season;
	}

	public String getEventStartWeekday() {
		return eventStartWeekday;
	}

	public String getClubHomeId() {
		return clubHomeId;
	}

	public String getClubHome() {
		return clubHome;
	}

	public String getClubAway() {
		return clubAway;
	}

	public String getClubAwayId() {
		return clubAwayId;
	}

	public Integer getRoundNumber() {
		return roundNumber;
	}

	public Integer getHomeScore() {
		return homeScore;
	}

	public Integer getAwayScore() {
		return awayScore;
	}
}
