/*
 * Holds the photo, name and score views of one player row, together with the adapter that created
 * it.
 */
package com.allevo.ranmagazin.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class PlayerViewHolder
{
	ImageView						photoView;
	TextView						nameView;
	TextView 						indexView;
	final PlayerAdapter		adapter;

	PlayerViewHolder(PlayerAdapter adapter)
	{
		this.adapter	= adapter;
	}
}
