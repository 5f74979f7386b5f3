/*
 * Represents an award row from the teamaward table, with a year, a name and a linked tournament,
 * and sorts awards oldest first.
 */
package com.allevo.ranmagazin.data.models.team;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.ForeignKey;
import com.allevo.ranmagazin.data.models.Table;
import com.allevo.ranmagazin.data.models.Tournament;

import java.util.Date;

@Table(table = "teamaward")
public class TeamAward extends BaseModel implements Comparable
{
	private Date		year;
	private String		name;

	@ForeignKey(property = "tournament_id")
	private Tournament	tournament;

	public Date getYear()
	{
		return year;
	}

	public String getName()
	{
		return name;
	}

	public Tournament getTournament()
	{
		return tournament;
	}

	/**
	 * Raw Comparable, so the argument is cast; anything but a TeamAward throws ClassCastException.
	 * Both years must be non-null.
	 */
	@Override
	public int compareTo(Object teamAward)
	{
		return this.year.compareTo(((TeamAward) teamAward).getYear());
	}
}
