/*
 * Holds one team row's name, address, founding and homepage strings together with its stadium and
 * its top-eleven list, and loads the team's emblem from bundled assets. The emblem loader builds
 * an asset path from the row id and a size suffix. The top-eleven list is read and replaced
 * through a getter and setter pair that treat it as holding a single entry.
 */
package com.allevo.ranmagazin.data.models.team;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.ForeignKey;
import com.allevo.ranmagazin.data.models.Ignore;
import com.allevo.ranmagazin.data.models.Set;
import com.allevo.ranmagazin.data.models.Stadium;
import com.allevo.ranmagazin.data.models.Table;

import java.io.IOException;
import java.util.List;

@Table(table = "team")
public class Team extends BaseModel
{
	/**
	 * Size keys for emblem assets. getEmblem has a file suffix for SMALL through EXTRA_LARGE only,
	 * so TINY yields no image there.
	 */
	public enum ImageSize
	{
		TINY,
		SMALL,
		MEDIUM,
		LARGE,
		EXTRA_LARGE
	}

	private String	nameFull;
	private String	nameNickname;

	private String	nameDflFull;
	private String	nameDflNickname;
	private String	nameDflLetterCode;
	private String	nameDflNameInternational;
	private String	nameDflNicknameInternational;
	private String	nameDflOfficialName;

	private String	addressCity;
	private String	addressZip;
	private String	addressStreet;
	private String	addressCountry;

	private String	foundation;
	private String	homepage;

	@Ignore
	private String	color;

	@ForeignKey(property = "stadium_id")
	private Stadium	stadium;

	@Set(idField = "id", propertyField = "team_id")
	private List<TeamTopEleven> teamTopEleven;

	public String getNameFull()
	{
		return nameFull;
	}

	public String getNameNickname()
	{
		return nameNickname;
	}

	public String getNameDflFull()
	{
		return nameDflFull;
	}

	public String getNameDflNickname()
	{
		return nameDflNickname;
	}

	public String getNameDflLetterCode()
	{
		return nameDflLetterCode;
	}

	public String getNameDflNameInternational()
	{
		return nameDflNameInternational;
	}

	public String getNameDflNicknameInternational()
	{
		return nameDflNicknameInternational;
	}

	public String getNameDflOfficialName()
	{
		return nameDflOfficialName;
	}

	public String getAddressCity()
	{
		return addressCity;
	}

	public String getAddressZip()
	{
		return addressZip;
	}

	public String getAddressStreet()
	{
		return addressStreet;
	}

	public String getAddressCountry()
	{
		return addressCountry;
	}

	public String getFoundation()
	{
		return foundation;
	}

	public String getHomepage()
	{
		return homepage;
	}

	public String getColor()
	{
		return color;
	}

	public Bitmap getEmblem(ImageSize size, Context context)
	{
		Bitmap emblem = null;
		try
		{
			// Picks the file name by size. For id 7 and LARGE it opens team_logos/7_large.png,
			// while EXTRA_LARGE uses the shorter _xl suffix. TINY falls to the default branch and
			// leaves emblem null.
			switch (size)
			{
				case SMALL:
					emblem = BitmapFactory.decodeStream(context.getAssets().open("team_logos/" + getId() + "_small.png"));
					break;
				case MEDIUM:
					emblem = BitmapFactory.decodeStream(context.getAssets().open("team_logos/" + getId() + "_medium.png"));
					break;
				case LARGE:
					emblem = BitmapFactory.decodeStream(context.getAssets().open("team_logos/" + getId() + "_large.png"));
					break;
				case EXTRA_LARGE:
					emblem = BitmapFactory.decodeStream(context.getAssets().open("team_logos/" + getId() + "_xl.png"));
					break;
				default:
					break;
			}
		}
		catch (IOException e)
		{
		}
		// A missing asset throws IOException, which is swallowed here, so callers must handle a
		// null result for missing files as well as for TINY.
		return emblem;
	}

	public Stadium getStadium()
	{
		return stadium;
	}

	/**
	 * Returns only the first element, so the list must be non-null and non-empty or this throws.
	 */
	public TeamTopEleven getTeamTopEleven()
	{
		return teamTopEleven.get(0);
	}

	/**
	 * Clears before adding so that afterwards the list holds exactly the given entry, which is
	 * what getTeamTopEleven reads at index 0. The list itself must already exist.
	 */
	public void setTeamTopEleven(TeamTopEleven teamTopEleven)
	{
		this.teamTopEleven.clear();
		this.teamTopEleven.add(teamTopEleven);
	}
}
