/*
 * Caches a coach row's name and image views for reuse by CoachAdapter.
 */
package com.allevo.ranmagazin.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class CoachViewHolder
{

	TextView name;
	ImageView image;

	final CoachAdapter adapter;

	CoachViewHolder(CoachAdapter adapter)
	{
		this.adapter = adapter;
	}
}
