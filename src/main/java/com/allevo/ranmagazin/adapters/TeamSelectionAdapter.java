/*
 * Shows teams as cells with a name and an emblem. Unless the application reports premium, every
 * team except id "56" is dimmed to half alpha and marked with a lock. getView reuses the
 * TeamSelectionViewHolder kept in a cell's tag, chooses the DFL or the regular full name according
 * to useDflNames, and loads the emblem through the team's own Picasso method. The context must be
 * a DrawerBaseActivity, and its application must be a RANApplication.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.data.models.team.TeamSelection;

import de.ran.ranmagazin.R;

import java.util.List;

public class TeamSelectionAdapter extends ArrayAdapter<TeamSelection>
{
	Context						context;
	List<TeamSelection>			teams;
	private final	int 		layoutResId;
	/**
	 * The initial true is replaced in the constructor by isTablet, so locked team names are hidden
	 * only on tablets.
	 */
	private 				boolean hideLockedNames = true;
	private final boolean useDflNames;

	private		RANApplication app;

	public TeamSelectionAdapter(Context context, List<TeamSelection> items, int layoutResId, boolean useDflNames)
	{
		super(context, layoutResId, items);
		this.context		= context;
		this.layoutResId	= layoutResId;
		this.app			= (RANApplication) this.context.getApplicationContext();
		this.teams			= items;

		hideLockedNames		= ((DrawerBaseActivity) context).isTablet();
		this.useDflNames = useDflNames;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TeamSelectionViewHolder		holder;
		if (convertView != null)
			holder = (TeamSelectionViewHolder) convertView.getTag();
		else
		{
			convertView	= LayoutInflater.from(context).inflate(layoutResId, parent, false);
			holder		= new TeamSelectionViewHolder(this);
			holder.nameView = (TextView)		convertView.findViewById(R.id.text_view_club_name);
			holder.emblemView = (ImageView)	convertView.findViewById(R.id.image_view_team_emblem);
			holder.lockView = (ImageView)		convertView.findViewById(R.id.image_view_lock);
			convertView.setTag(holder);
		}

		TeamSelection teamSelection = teams.get(position);

		String steamName = useDflNames ? teamSelection.getNameDflFull() : teamSelection.getNameFull();

		holder.nameView.setText(steamName);
		// The unlocked branch restores alpha, name visibility and the lock, because a recycled
		// cell may have shown a locked team before.
		if(app.isPremium() || teamSelection.getId().equals("56"))
		{
			holder.emblemView.setAlpha(1.0f);
			holder.nameView.setAlpha(1.0f);
			holder.nameView.setVisibility(View.VISIBLE);
			// lockView is null when the layout has no image_view_lock view, so each use of it is
			// guarded.
			if(holder.lockView != null) {
				holder.lockView.setVisibility(View.GONE);
			}
		}
		else
		{
			holder.emblemView.setAlpha(0.5f);
			holder.nameView.setAlpha(0.5f);
			if(holder.lockView != null) {
				holder.lockView.setVisibility(View.VISIBLE);
			}
			if(hideLockedNames){
				holder.nameView.setVisibility(View.GONE);
			}
		}
		if(teamSelection != null) {
			teamSelection.loadEmblemWithPicasso(holder.emblemView, context);
		}

		return convertView;
	}
}
