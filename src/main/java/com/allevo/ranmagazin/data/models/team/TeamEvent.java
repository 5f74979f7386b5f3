/*
 * Carries one match row from the event table: kickoff date and weekday, round, per-half scores
 * kept as strings, season and the two linked teams. Matches are ordered by round number.
 */
package com.allevo.ranmagazin.data.models.team;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.ForeignKey;
import com.allevo.ranmagazin.data.models.Table;

import java.util.Date;

@Table(table = "event")
public class TeamEvent extends BaseModel implements Comparable<TeamEvent>
{
	private Date				eventStartDateTime;
	private String				eventStartWeekday;
	private String				roundNumber;
	private String				scoreAwayFirstHalf;
	private String				scoreAwaySecondHalf;
	private String				scoreHomeFirstHalf;
	private String				scoreHomeSecondHalf;
	private String				season;

	@ForeignKey(property = "team_away_id")
	private TeamWithNameAndImage	teamAway;

	@ForeignKey(property = "team_home_id")
	private TeamWithNameAndImage	teamHome;

	public Date getEventStartDateTime()
	{
		return eventStartDateTime;
	}

	public String getEventStartWeekday()
	{
		return eventStartWeekday;
	}

	public String getRoundNumber()
	{
		return roundNumber;
	}

	public String getScoreAwayFirstHalf()
	{
		return scoreAwayFirstHalf;
	}

	public String getScoreAwaySecondHalf()
	{
		return scoreAwaySecondHalf;
	}

	public String getScoreHomeFirstHalf()
	{
		return scoreHomeFirstHalf;
	}

	public String getScoreHomeSecondHalf()
	{
		return scoreHomeSecondHalf;
	}

	public String getSeason()
	{
		return season;
	}

	public TeamWithNameAndImage getTeamAway()
	{
		return teamAway;
	}

	public TeamWithNameAndImage getTeamHome()
	{
		return teamHome;
	}

	/**
	 * Compares rounds as numbers, not as text. Round "3" against "10" parses to 3 < 10 and gives
	 * -1, where a string comparison would put "10" first. Both rounds must parse as integers or
	 * Integer.parseInt throws NumberFormatException, and equality is then decided on the raw
	 * strings.
	 */
	@Override
	public int compareTo(TeamEvent teamEvent)
	{
		return (Integer.parseInt(this.getRoundNumber()) < Integer.parseInt(teamEvent.getRoundNumber())) ? -1
				: ((this.getRoundNumber().equals(teamEvent.getRoundNumber())) ? 0 : 1);
	}
}
