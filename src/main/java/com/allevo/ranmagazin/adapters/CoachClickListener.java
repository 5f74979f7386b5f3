package com.allevo.ranmagazin.adapters;

import android.net.Uri;
import android.view.View;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.teams.CoachProfileFragment;

/**
 * Opens the coach profile through a "widget" URI naming CoachProfileFragment, with the coach id in
 * the "coach" query parameter. The context must be a DrawerBaseActivity.
 */
class CoachClickListener implements View.OnClickListener
{

	final CoachAdapter adapter;
	final int          position;

	CoachClickListener(CoachAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		Uri.Builder ub = new Uri.Builder();
		ub.scheme("widget");
		ub.authority(CoachProfileFragment.class.getCanonicalName());
		ub.appendQueryParameter("coach", adapter.coaches.get(position).getId());
		((DrawerBaseActivity) adapter.context).openUri(ub.build());
	}
}
