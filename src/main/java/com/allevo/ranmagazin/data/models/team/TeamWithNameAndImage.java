/*
 * Team view holding the full name and the small emblem. The emblem can be loaded synchronously as
 * a Bitmap or asynchronously into an ImageView through Picasso.
 */
package com.allevo.ranmagazin.data.models.team;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.allevo.ranmagazin.data.models.BaseModel;
import com.allevo.ranmagazin.data.models.Table;
import com.squareup.picasso.Picasso;

import java.io.IOException;

@Table(table = "team")
public class TeamWithNameAndImage extends BaseModel
{
	private String	nameFull;

	public String getNameFull()
	{
		return nameFull;
	}

	public Bitmap getEmblem(Context context)
	{
		Bitmap emblem = null;
		try
		{
			// Decodes team_logos/<id>_small.png on the calling thread. If the asset cannot be
			// opened, the IOException is swallowed and the method returns null.
			emblem = BitmapFactory.decodeStream(context.getAssets().open("team_logos/" + getId() + "_small.png"));
		}
		catch (IOException e)
		{
		}
		return emblem;
	}

	public void loadEmblemWithPicasso(ImageView imageView, Context context)
	{
		Picasso.with(context).load("file:///android_asset/team_logos/" + getId() + "_small.png").into(imageView);
	}
}
