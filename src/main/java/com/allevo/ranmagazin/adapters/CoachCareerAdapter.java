/*
 * Shows a coach's career phases as table rows of team, start date, end date and number of days.
 * Rows are reused through a CoachCareerViewHolder kept as the tag, dates are formatted in German,
 * and day counts come from Joda-Time, using the current time as the end of a phase that is still
 * open.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.allevo.ranmagazin.data.models.CareerPhaseCoach;

import de.ran.ranmagazin.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class CoachCareerAdapter extends ArrayAdapter<CareerPhaseCoach>
{
	private List<CareerPhaseCoach> coaches;
	private Context context;

	public CoachCareerAdapter(Context context, List<CareerPhaseCoach> objects)
	{

		super(context, R.layout.view_coach_career_table_item, objects);
		this.context = context;
		this.coaches = objects;
	}

	/**
	 * Day, full German month name and year, so a date in March 2015 appears as "3. März 2015"; one
	 * formatter instance serves every row.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("d. LLLL y", Locale.GERMAN);

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CoachCareerViewHolder holder;

		CareerPhaseCoach coach = coaches.get(position);
		if (convertView != null)
		{
			holder = (CoachCareerViewHolder) convertView.getTag();
		}
		else
		{

			convertView = LayoutInflater.from(context).inflate(R.layout.view_coach_career_table_item, parent, false);
			holder = new CoachCareerViewHolder(this);

			holder.teamName = (TextView) convertView.findViewById(R.id.coach_career_team);
			holder.startDate = (TextView) convertView.findViewById(R.id.coach_career_start_date);
			holder.endDate = (TextView) convertView.findViewById(R.id.coach_career_end_date);
			holder.numDays = (TextView) convertView.findViewById(R.id.coach_career_num_days);


		}
		// set fields
		holder.teamName.setText(coach.getTeamName());
		holder.startDate.setText(dateFormat.format(coach.getStartDate()));
		if (coach.getEndDate() != null)
		{
			holder.endDate.setText(dateFormat.format(coach.getEndDate()));
			// Whole days from start to end, clamped at 0 so an end before the start never shows a
			// negative count; 1 March to 31 March gives 30.
			int days = Days.daysBetween(new DateTime(coach.getStartDate()), new DateTime(coach.getEndDate())).getDays();
			holder.numDays.setText(String.valueOf(Math.max(0, days)));

		}
		else
		{
			// An open phase blanks the end column, which also clears text left by a recycled row,
			// and counts days up to now.
			holder.endDate.setText("");
			int days = Days.daysBetween(new DateTime(coach.getStartDate()), new DateTime()).getDays();
			holder.numDays.setText(String.valueOf(Math.max(0, days)));
		}
		// The tag is set after every bind, so a newly inflated row carries its holder when it is
		// reused.
		convertView.setTag(holder);
		return convertView;
	}

}
