/*
 * Builds the navigation drawer rows from an array of titles and highlights the row at the selected
 * position. getView reuses the NavigationDrawerViewHolder kept in a row's tag and sets the title,
 * the text color and an icon that getIconDrawable picks from the exact title string.
 * setSelectedPosition moves the highlight and then invalidates the list so the rows are bound
 * again.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;

import de.ran.ranmagazin.R;

public class NavigationDrawerAdapter extends ArrayAdapter<String>
{
	Context		context;
	String[]	items;
	/**
	 * Compared with each row's position in getView; a value outside 0 to items.length - 1 leaves
	 * no row highlighted.
	 */
	int			selectedPosition;
	private		RANApplication app;

	public NavigationDrawerAdapter(Context context, String[] items, int selectedPosition)
	{
		super(context, R.layout.view_navigation_drawer_item, items);
		this.context		= context;
		this.app			= (RANApplication) this.context.getApplicationContext();
		this.items			= items;
		this.selectedPosition = selectedPosition;
	}

	public void setSelectedPosition(int position)
	{
		this.selectedPosition = position;
		// Invalidating makes the list bind its rows again, so the row that was highlighted before
		// gets its normal color and icon back.
		this.notifyDataSetInvalidated();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		NavigationDrawerViewHolder	holder;
		// Only views inflated in the else branch carry a holder tag, so any view passed back in
		// here must have come from this adapter.
		if (convertView != null)
			holder = (NavigationDrawerViewHolder) convertView.getTag();
		else
		{
			convertView	= LayoutInflater.from(context).inflate(R.layout.view_navigation_drawer_item, parent, false);
			holder		= new NavigationDrawerViewHolder(this);
			holder.titleView = (TextView)		convertView.findViewById(R.id.titleTextView);
			holder.iconView	= (ImageView)		convertView.findViewById(R.id.iconImageView);
			convertView.setTag(holder);
		}

		// Both branches set the color and the icon because a recycled row may still show the state
		// of another position.
		if (this.selectedPosition == position)
		{
			holder.titleView.setTextColor(context.getResources().getColor(R.color.ran_blue_light));
			holder.iconView.setImageDrawable(getIconDrawable(items[position], true));
		}
		else
		{
			holder.iconView.setImageDrawable(getIconDrawable(items[position], false));
			holder.titleView.setTextColor(context.getResources().getColor(R.color.ran_white_text));
		}
		holder.titleView.setText(items[position]);

		return convertView;
	}

	/**
	 * Matches the title by exact, case-sensitive equality. Any title not listed, including a
	 * misspelled one, gets the transfer icons. In the inactive state, "Impressum" and
	 * "Einstellungen" get plain icons, while the other titles get the drawables named selector_.
	 */
	private Drawable getIconDrawable(String name, boolean active)
	{
		if (name.equals("Neue Inhalte"))
		{
			if(active)
				return context.getResources().getDrawable(R.drawable.ic_feed_active);
			else
				return context.getResources().getDrawable(R.drawable.selector_feed);
		}
		else if (name.equals("Magazin"))
		{
			if(active)
				return context.getResources().getDrawable(R.drawable.ic_magazine_active);
			else
				return context.getResources().getDrawable(R.drawable.selector_magazine);
		}
		else if (name.equals("Vereine"))
		{
			if(active)
				return context.getResources().getDrawable(R.drawable.ic_clubs_active);
			else
				return context.getResources().getDrawable(R.drawable.selector_clubs);
		}
		else if (name.equals("Daten & Fakten"))
		{
			if(active)
				return context.getResources().getDrawable(R.drawable.ic_tables_active);
			else
				return context.getResources().getDrawable(R.drawable.selector_tables);
		}
		else if (name.equals("Impressum"))
		{
			if(active)
				return context.getResources().getDrawable(R.drawable.ic_info_outline_active);
			else
				return context.getResources().getDrawable(R.drawable.ic_info_outline);
		}
		else if (name.equals("Einstellungen"))
		{
			if(active)
				return context.getResources().getDrawable(R.drawable.ic_settings_active);
			else
				return context.getResources().getDrawable(R.drawable.ic_settings);
		}
		else // transfer
		{
			if(active)
				return context.getResources().getDrawable(R.drawable.ic_transfers_active);
			else
				return context.getResources().getDrawable(R.drawable.selector_transfers);
		}
	}
}
