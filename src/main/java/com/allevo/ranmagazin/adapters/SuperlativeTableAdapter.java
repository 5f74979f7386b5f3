/*
 * Each list item is a small table for the property key at its position. The adapter sorts the
 * team's last-ten-years entries by that key, keeps up to five, sets the two header labels, binds
 * the donut view to the first entry's player and writes rank, value and last name into five fixed
 * rows. The context must be a TeamActivity, which supplies the data and the strings. getTopPlayers
 * sorts the list returned by getLast10Years in place, so every bind reorders that list by the key
 * of the item being bound.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.data.models.player.PlayerForSuperlative;
import com.allevo.ranmagazin.data.models.sql.Last10Years;
import com.allevo.ranmagazin.util.PropertyComparator;
import com.allevo.ranmagazin.views.DonutTableViewSuperlative;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SuperlativeTableAdapter extends ArrayAdapter<String>
{
	Context						context;
	/**
	 * Property keys, one per list item. Each key is used by PropertyComparator for sorting, by
	 * getValue for the shown number and by getTableLabels for the headers.
	 */
	List<String>				rowKeys;
	int							layoutResId;
	Typeface					typeface;
	/**
	 * When true, populateRow leaves the row backgrounds as the layout sets them; when false, it
	 * alternates two colors by rank.
	 */
	boolean						striped;
	private		RANApplication app;

	public SuperlativeTableAdapter(Context context, int layoutResId, List<String> rowKeys, boolean striped)
	{
		super(context, layoutResId, rowKeys);
		this.context		= context;
		this.app			= (RANApplication) context.getApplicationContext();
		this.rowKeys		= rowKeys;
		this.layoutResId	= layoutResId;
		this.striped		= striped;
		this.typeface		= Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Bold.ttf");
		this.typeface		= Typeface.createFromAsset(context.getAssets(), "fonts/RobotoTTF/Roboto-Regular.ttf");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SuperlativeViewHolder		holder;
		if (convertView != null)
			holder = (SuperlativeViewHolder) convertView.getTag();
		else
		{
			convertView	= LayoutInflater.from(context).inflate(layoutResId, parent, false);
			holder		= new SuperlativeViewHolder(this);
			holder.donutView = (DonutTableViewSuperlative) convertView.findViewById(R.id.donut_table_goalhunter);
			holder.row0 = (LinearLayout)	convertView.findViewById(R.id.item0);
			holder.row1 = (LinearLayout)	convertView.findViewById(R.id.item1);
			holder.row2 = (LinearLayout)	convertView.findViewById(R.id.item2);
			holder.row3 = (LinearLayout)	convertView.findViewById(R.id.item3);
			holder.row4 = (LinearLayout)	convertView.findViewById(R.id.item4);
			holder.headerView = (TextView) 	convertView.findViewById(R.id.textview_header);
			holder.valueHeaderView = (TextView) 	convertView.findViewById(R.id.textview_tableheader_value);
			convertView.setTag(holder);
		}

		// Holds at most five entries, already in the order given by this key.
		List<Last10Years> rows = getTopPlayers(rowKeys.get(position));
		ArrayList<String> headers = getTableLabels(rowKeys.get(position)); // 0 header // 1 value header

		holder.headerView.setText(headers.get(0));
		holder.valueHeaderView.setText(headers.get(1));

		// The donut shows the top entry's player, or is bound with null and -1f when there are no
		// entries or the top entry has no player.
		PlayerForSuperlative player = rows.isEmpty() ? null : rows.get(0).getPlayer();
		if(player != null) {
			holder.donutView.bindPlayer(player.getId(), player.getRanScore());
		} else {
			holder.donutView.bindPlayer(null, -1f);
		}

		int count = 0;

		for (Last10Years last10Year : rows) {

			// one decimal, trailing zero decimal dropped
			String value = String.format("%.1f", last10Year.getValue(rowKeys.get(position))).replace(".0", "").replace(",0", "");
			// An entry without a player shows no name.
			String nameLast = last10Year.getPlayer() == null ? "" : last10Year.getPlayer().getNameLast();
			String playerId = last10Year.getPlayer() == null ? null : last10Year.getPlayer().getId();

			// rows holds up to five entries, so each branch runs at most once.
			if(count == 0) {
				holder.row0 = populateRow(holder.row0, ++count, nameLast, value, playerId);
			} else if(count == 1) {
				holder.row1 = populateRow(holder.row1, ++count, nameLast, value, playerId);
			} else if(count == 2) {
				holder.row2 = populateRow(holder.row2, ++count, nameLast, value, playerId);
			} else if(count == 3) {
				holder.row3 = populateRow(holder.row3, ++count, nameLast, value, playerId);
			} else if(count == 4) {
				holder.row4 = populateRow(holder.row4, ++count, nameLast, value, playerId);
			}

		}

		return convertView;
	}

	/**
	 * position is the 1-based rank. Without striping, even ranks get the upper background and odd
	 * ranks the lower one, so rank 1 is lower and rank 2 is upper. The same row is returned, so
	 * the assignments in getView leave the holder unchanged, and each bind replaces the row's
	 * click listener.
	 */
	public LinearLayout populateRow(LinearLayout row, int position, String name, String value, String playerId){

		// Set Backgounds
		if(!striped){
			if(position % 2 == 0) {
				row.setBackgroundColor(((TeamActivity) context).getResources().getColor(R.color.ran_phone_table_upper_background));
			} else {
				row.setBackgroundColor(((TeamActivity) context).getResources().getColor(R.color.ran_phone_table_lower_background));
			}
		}
		// Set Position in Table
		TextView textViewPosition = (TextView) row.findViewById(R.id.textview_position);
		// The int is turned into a String because setText(int) would treat the number as a string
		// resource id.
		textViewPosition.setText("" + position);
		// Set Value in Table
		TextView textViewValue = (TextView) row.findViewById(R.id.textview_value);
		textViewValue.setText(value);
		// Set Player Name
		TextView textViewPlayername = (TextView) row.findViewById(R.id.textview_playername);
		textViewPlayername.setText(name);
		// Set Player Open Detail
		textViewPlayername.setOnClickListener(new SuperlativePlayerClickListener(this, playerId));

		return row;
	}

	/**
	 * Orders the team's last-ten-years entries by the given property with PropertyComparator and
	 * keeps the first five, or all when there are fewer. The result is a view backed by the sorted
	 * list.
	 */
	private List<Last10Years> getTopPlayers(String key){

		// The list from the activity is used directly; a null list would make the sort throw.
		List<Last10Years> players = ((TeamActivity) context).getLast10Years();

			Collections.sort(players, new PropertyComparator(key));
		// first five after sorting
		players = players.subList(0, Math.min(5, players.size()));

		return players;
	}

	/**
	 * Always returns exactly two strings, the header first and the value header second. Keys are
	 * compared case-sensitively, and any key not listed gets the minutes-played labels.
	 */
	private ArrayList<String> getTableLabels(String key){
		ArrayList<String> labels = new ArrayList<>();

		if(key.equals("eventsPlayed")){
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_experienced));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_loyal));
		} else if(key.equals("cardsTotal")) {
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_badboys));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_badboys));
		} else if(key.equals("score")) {
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_goalhunter));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_score));
		} else if(key.equals("assistsTotal")) {
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_assists));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_assists));
		} else if(key.equals("passesPerGame")) {
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_passes));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_passes));
		} else if(key.equals("passesCompletedPercentage")) {
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_passes_complete));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_passes_complete));
		} else if(key.equals("foulsCommited")) {
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_fouls));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_fouls));
		} else if(key.equals("goalsHead")) {
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_head_goals));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_head_goals));
		} else if(key.equals("shotsTotal")) {
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_shots));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_shots));
		} else if(key.equals("duelsWonPercentage")) {
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_duells_won));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_duells_won));
		} else if(key.equals("duelsLostPercentage")) {
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_duells_lost));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_duells_lost));
		} else if(key.equals("substitutionsIn")) {
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_substitution_in));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_substitution_in));
		} else if(key.equals("substitutionsOut")) {
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_substitution_out));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_substitution_out));
		} else { /* minutesPlayed */
			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_header_minutes_played));

			labels.add(((TeamActivity) context).getString(R.string.textview_superlative_table_value_minutes_played));
		}

		return labels;
	}


}
