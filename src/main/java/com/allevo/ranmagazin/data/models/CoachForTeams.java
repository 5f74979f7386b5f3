/*
 * Coach entry from the coach table with full name and linked position, which can load its image
 * into an ImageView.
 */
package com.allevo.ranmagazin.data.models;

import android.content.Context;
import android.widget.ImageView;

import com.allevo.ranmagazin.util.ImageHelper;

@Table(table = "coach")
public class CoachForTeams extends BaseModel {
	private String nameFull;
	@ForeignKey(property = "position_id")
	private PersonPosition position;

	public String getName() {
		return nameFull;
	}

	public PersonPosition getPosition() {
		return position;
	}

	/**
	 * Delegates to ImageHelper with this coach's id and a fixed -1f last argument; pixelHeight is
	 * passed through unchanged and may be null.
	 */
	public void loadImageWithPicasso(ImageView view, Context context, Integer pixelHeight) {
		ImageHelper.loadPlayerScoreImage(view, context, pixelHeight, getId(), -1f);
	}
}
