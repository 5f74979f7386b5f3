/*
 * Holds the icon and title views of one drawer row, looked up once at inflation and kept in the
 * row's tag, along with the adapter that created it.
 */
package com.allevo.ranmagazin.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class NavigationDrawerViewHolder
{
	ImageView				iconView;
	TextView				titleView;
	final NavigationDrawerAdapter			adapter;

	NavigationDrawerViewHolder(NavigationDrawerAdapter adapter)
	{
		this.adapter	= adapter;
	}
}
