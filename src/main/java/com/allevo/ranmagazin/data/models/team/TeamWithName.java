/*
 * Minimal team view carrying only the full name and primary colour; TeamWithAwards extends it.
 */
package com.allevo.ranmagazin.data.models.team;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.Table;

@Table(table = "team")
public class TeamWithName extends BaseModel
{
	private String	nameFull;

	private String	colorPrimary;

	public String getNameFull()
	{
		return nameFull;
	}

	public String getColorPrimary()
	{
		return colorPrimary;
	}
}
