/*
 * Carries the player fields that several player views share: position, birth date, height, weight,
 * nickname, rank and current-team counts, mostly stored as text. Getters parse that text on each
 * call and turn null into 0 or null rather than throwing. getAge and getAgeYears both build on
 * getDateOfBirthMillis, so a missing or unparsable birth date makes the age count from the epoch.
 */
package com.allevo.ranmagazin.data.models.player;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.ForeignKey;
import com.allevo.ranmagazin.data.models.PersonPosition;
import com.allevo.ranmagazin.data.models.Table;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@Table(table = "player")
public class PlayerMeta extends BaseModel
{
	@ForeignKey(property = "position_id")
	private PersonPosition position;
	private String dateOfBirth, height, weight, nameNickname, currentIndexRank;
	private String eventsPlayedCurrentTeam, scoreCurrentTeam;

	public PersonPosition getPosition()
	{
		return position;
	}
	
	public boolean isGoalkeeper()
	{
		// Requires position to be loaded: a null position, or null position text, throws
		// NullPointerException. The match on "goalie" is exact and case-sensitive.
		return(position.getPosition().equals("goalie"));
	}

	/**
	 * No date, or text that does not match yyyy-MM-dd, gives 0, the epoch, and not an exception.
	 */
	public long getDateOfBirthMillis()
	{
		// A new formatter is built on each call because SimpleDateFormat keeps parse state between
		// calls and is not thread-safe.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		long millis = 0;
		try
		{
			// Parsing uses the default time zone, so 1990-05-01 becomes midnight local time on
			// that day.
			millis = dateOfBirth == null ? 0 : format.parse(dateOfBirth).getTime();
		}
		catch (ParseException ignored)
		{
		}
		return millis;
	}
	
	/**
	 * No date, or text that cannot be parsed, gives null and not an exception.
	 */
	public Date getDateOfBirth()
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		Date date = null;
		try
		{
			date = dateOfBirth == null ? null : format.parse(dateOfBirth);
		}
		catch (ParseException ignored)
		{
		}
		return date;
	}
	
	public float getCurrentIndexRank()
	{
		float rank = 0; // just return 0 when the field is null
		try 
		{
			// A null field gives 0 through the caught NullPointerException; text that is not a
			// number throws NumberFormatException.
			rank = Float.parseFloat(currentIndexRank);
		}
		catch(NullPointerException ignored)
		{
		}
		return rank;
	}
	
	public int getHeight()
	{
		// Null gives 0; text that is not a plain integer, such as "180cm", throws
		// NumberFormatException. The three getters below work the same way.
		return height == null ? 0 : Integer.parseInt(height);
	}
	
	public int getWeight()
	{
		return weight == null ? 0 : Integer.parseInt(weight);
	}

	public int getEventsPlayedCurrentTeam()
	{
		return eventsPlayedCurrentTeam == null ? 0 : Integer.parseInt(eventsPlayedCurrentTeam);
	}

	public int getScoreCurrentTeam()
	{
		return scoreCurrentTeam == null ? 0 : Integer.parseInt(scoreCurrentTeam);
	}

	public String getNameNickname()
	{
		return nameNickname;
	}

	public long getAge()
	{
		// Milliseconds from birth to now; with no birth date this is the whole span since 1970.
		long ms = new Date().getTime() - getDateOfBirthMillis();
		// Whole days are divided by 365 in long arithmetic, e.g. 3650 days gives 10.
		return TimeUnit.DAYS.convert(ms, TimeUnit.MILLISECONDS) / 365; // TODO: problem of leap days!
	}

	public int getAgeYears()
	{
		long ms = new Date().getTime() - getDateOfBirthMillis();
		// The cast applies to the day count before the division by 365, so this is int division of
		// the truncated day count.
		return (int) TimeUnit.DAYS.convert(ms, TimeUnit.MILLISECONDS) / 365;
	}
	
}
