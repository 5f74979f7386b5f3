/*
 * Holds the name, emblem and optional lock views of one team cell, together with the adapter that
 * created it.
 */
package com.allevo.ranmagazin.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class TeamSelectionViewHolder
{
	TextView						nameView;
	ImageView						emblemView;
	ImageView						lockView;

	final TeamSelectionAdapter		adapter;

	TeamSelectionViewHolder(TeamSelectionAdapter adapter)
	{
		this.adapter	= adapter;
	}
}
