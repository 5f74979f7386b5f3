/*
 * Extends PlayerMeta with first and last name, uniform number, nationality, career totals, the
 * linked team, and the season stats and career phases linked by player_id. getStatsForYear
 * searches the loaded seasonStats list. getCareerGamesWonFraction feeds the rounded percentage.
 */
package com.allevo.ranmagazin.data.models.player;

import com.allevo.ranmagazin.data.models.CareerPhasePlayer;
import com.allevo.ranmagazin.data.models.ForeignKey;
import com.allevo.ranmagazin.data.models.Set;
import com.allevo.ranmagazin.data.models.Table;
import com.allevo.ranmagazin.data.models.team.TeamWithName;

import java.util.Calendar;
import java.util.List;

@Table(table = "player")
public class PlayerProfile extends PlayerMeta
{
	private String nameFirst, nameLast, uniformNumber, nationality;
	private Integer eventsPlayedTotalCareer, eventsWonTotalCareer, scoreCareer;
	@ForeignKey(property = "team_id")
	private TeamWithName team;
	@Set(idField = "id", propertyField = "player_id")
	private List<PlayerSeasonStats> seasonStats;
	@Set(idField = "id", propertyField = "player_id")
	private List<CareerPhasePlayer> careerPhases;

	public PlayerSeasonStats getStatsForYear(int year)
	{
		// Requires seasonStats to be loaded. It returns the first entry whose season date falls in
		// the given year in the default time zone, or null when none matches.
		for (PlayerSeasonStats stats : seasonStats)
		{
			Calendar cal = Calendar.getInstance();
			cal.setTime(stats.getSeason());
			if (cal.get(Calendar.YEAR) == year)
				return stats;
		}
		return null;
	}

	public String getNameFirst()
	{
		return nameFirst;
	}

	public String getNameLast()
	{
		return nameLast;
	}

	public String getUniformNumber()
	{
		return uniformNumber;
	}

	public String getNationality()
	{
		return nationality;
	}
	
	public Integer getEventsPlayedTotalCareer()
	{
		return eventsPlayedTotalCareer;
	}
	
	public Integer getEventsWonTotalCareer()
	{
		return eventsWonTotalCareer;
	}
	
	public TeamWithName getTeam()
	{
		return team;
	}
	
	public List<PlayerSeasonStats> getSeasonStats()
	{
		return seasonStats;
	}

	public List<CareerPhasePlayer> getCareerPhases()
	{
		return careerPhases;
	}

	public Integer getScoreCareer()
	{
		return scoreCareer;
	}
	
	public float getCareerGamesWonFraction()
	{
		// Both career totals are unboxed here, so either being null throws NullPointerException.
		// Zero or fewer events played gives 0 instead of a division by zero.
		if(eventsPlayedTotalCareer > 0)
		{
			return (float)eventsWonTotalCareer / (float)eventsPlayedTotalCareer;
		}
		else
		{
			return 0;
		}
	}
	
	public Integer getCareerGamesWonPercentage()
	{
		// Rounds to a whole percent, e.g. 30 won of 40 played gives 0.75 and then 75.
		return Math.round(getCareerGamesWonFraction()*100f);
	}
}
