/*
 * Light team view holding the full and league names and the primary colour. Both names can be
 * overwritten through setters, and the emblem is loaded at SMALL size via ImageHelper.
 */
package com.allevo.ranmagazin.data.models.team;

import android.content.Context;
import android.widget.ImageView;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.Table;
import com.allevo.ranmagazin.util.ImageHelper;

@Table(table = "team")
public class TeamSelection extends BaseModel
{
	private String	nameFull;
	private String	nameDflFull;
	private String	colorPrimary;

	public String getNameFull()
	{
		return nameFull;
	}

	public String getNameDflFull()
	{
		return nameDflFull;
	}

	public String getColorPrimary()
	{
		return colorPrimary;
	}

	public void loadEmblemWithPicasso(ImageView imageView, Context context)
	{
		// The size is fixed at SMALL wherever the view appears.
		ImageHelper.loadTeamLogo(imageView, context, Team.ImageSize.SMALL, this.getId());
	}

	public void setNameFull(String nameFull)
	{
		this.nameFull = nameFull;
	}

	public void setNameDflFull(String nameDflFull)
	{
		this.nameDflFull = nameDflFull;
	}
}
