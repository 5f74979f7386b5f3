/*
 * Binds CoachForTeams items into rows showing a coach's name and image, reusing inflated rows
 * through a CoachViewHolder kept as the view tag. Each bind attaches a CoachClickListener for the
 * row's position, which opens that coach's profile through the hosting DrawerBaseActivity.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.data.models.CoachForTeams;

import de.ran.ranmagazin.R;

import java.util.List;

public class CoachAdapter extends ArrayAdapter<CoachForTeams>
{

	List<CoachForTeams> coaches;
	Context             context;

	public CoachAdapter(Context context, List<CoachForTeams> coaches)
	{
		super(context, R.layout.view_player_item, coaches);
		this.context = context;
		this.coaches = coaches;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		CoachViewHolder holder;
		if (convertView != null)
		{
			holder = (CoachViewHolder) convertView.getTag();
		}
		else
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.view_coach_item, parent, false);
			holder = new CoachViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.text_view_coach_name);
			holder.image = (ImageView) convertView.findViewById(R.id.image_view_coach_image);

			convertView.setTag(holder);
		}


		// A new listener is attached on every bind because a recycled row may now stand for a
		// different position.
		convertView.setOnClickListener(new CoachClickListener(this, position));

		// A null entry leaves the recycled row's previous name and image in place.
		if (coaches.get(position) != null)
		{
			holder.name.setText(coaches.get(position).getName());

			// Phones load the image at size 80, tablets at 140; the context must be a
			// DrawerBaseActivity or this cast throws.
			int imageSize = !((DrawerBaseActivity) context).isTablet() ? 80 : 140;
			coaches.get(position).loadImageWithPicasso(holder.image, context, imageSize);
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
	}
}
