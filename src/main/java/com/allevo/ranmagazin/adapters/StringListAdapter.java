/*
 * Displays strings as plain TextViews with a transparent background and dark blue text, creating a
 * new view for every row.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.ran.ranmagazin.R;

import java.util.ArrayList;

public class StringListAdapter extends ArrayAdapter<String>
{

	private ArrayList<String> items;
	Context context;

	public StringListAdapter(Context context, ArrayList<String> strings)
	{
		// The built-in simple_list_item_1 layout is passed to the superclass, but getView never
		// inflates it.
		super(context, android.R.layout.simple_list_item_1, strings);
		this.context = context;
		this.items = strings;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		// a new styled TextView is created for every row
		TextView v = new TextView(context);
		v.setBackgroundColor(this.context.getResources().getColor(R.color.ran_transparent));
		v.setTextColor(this.context.getResources().getColor(R.color.ran_blue_dark_light));

		// A null string yields an empty row rather than an exception.
		if (this.items.get(position) != null)
		{
			v.setText(this.items.get(position).toString());
		}
		return v;
	}
}
