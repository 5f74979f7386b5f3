/*
 * Holds the views of one superlative table item: the donut view, the header and value header
 * texts, and the five row layouts that populateRow fills in rank order. It is created once per
 * inflated item and kept in that item's tag.
 */
package com.allevo.ranmagazin.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.views.DonutTableViewSuperlative;

class SuperlativeViewHolder
{
	DonutTableViewSuperlative			donutView;
	LinearLayout 						row0;
	LinearLayout 						row1;
	LinearLayout 						row2;
	LinearLayout 						row3;
	LinearLayout 						row4;
	TextView 							headerView;
	TextView 							valueHeaderView;
	final SuperlativeTableAdapter		adapter;

	SuperlativeViewHolder(SuperlativeTableAdapter adapter)
	{
		this.adapter	= adapter;
	}
}
