/*
 * Shows team awards as rows with the award name and a season label built from the award's year,
 * reusing row views through a holder kept in each view's tag.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.allevo.ranmagazin.data.models.team.TeamAward;

import de.ran.ranmagazin.R;

import java.util.List;

import org.joda.time.DateTime;

public class TeamAwardsAdapter extends ArrayAdapter<TeamAward> {

	private Context context;
	private List<TeamAward> awards;

	public TeamAwardsAdapter(Context context, List<TeamAward> values) {
		super(context, R.layout.view_coach_awards_table_item, values);
		this.context = context;
		awards = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextViewHolder holder;
		TeamAward item = awards.get(position);

		if (convertView != null) {
			holder = (TextViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_coach_awards_table_item, parent, false);
			holder = new TextViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.coach_awards_title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.coach_awards_season);
		}

		holder.nameView.setText(item.getName());

		// The season label is the date's year, a slash, and the next year from its third character
		// on; e.g. a date in 2015 gives "2016".substring(2) = "16", so the label is 2015/16.
		DateTime date = new DateTime(item.getYear());
		String firstHalfOfDate;
		firstHalfOfDate = String.valueOf(date.year().get());
		String secondHalfOfDate;
		secondHalfOfDate = String.valueOf(date.year().get() + 1);
		holder.subtitleView.setText(firstHalfOfDate + "/" + secondHalfOfDate.substring(2, secondHalfOfDate.length()));

		// The tag is set on every bind, so a recycled view returns this holder.
		convertView.setTag(holder);

		return convertView;
	}

}
