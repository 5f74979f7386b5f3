/*
 * Shows a list of PlayerForTeams as rows with a name, a photo and a score; a null entry shows an
 * empty slot. getView reuses the PlayerViewHolder kept in a row's tag, attaches a new
 * PlayerItemClickListener for that position and loads the photo through ImageHelper. lastClickTime
 * is shared by all row listeners, so the double-click guard covers the whole list and not just one
 * row.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.data.models.player.PlayerForTeams;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

import java.util.List;

public class PlayerAdapter extends ArrayAdapter<PlayerForTeams>
{
	Context						context;
	List<PlayerForTeams>		players;
	// to prevent double clicks
	long						lastClickTime = 0;

	public PlayerAdapter(Context context, List<PlayerForTeams> players)
	{
		super(context, R.layout.view_player_item, players);
		this.context		= context;
		this.players = players;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PlayerViewHolder			holder;
		// Looked up on every call, not kept in the holder, because the null-player branch empties
		// this frame and the other branch must fill it again.
		View						imageView;
		if (convertView != null) {
			imageView = convertView.findViewById(R.id.image_view_player_image);
			holder = (PlayerViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.view_player_item, parent, false);
			imageView = convertView.findViewById(R.id.image_view_player_image);
			holder = new PlayerViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.text_view_player_name);
			holder.photoView = (ImageView) imageView.findViewById(R.id.player_image);
			holder.indexView = (TextView) imageView.findViewById(R.id.player_ran_index_value);
			convertView.setTag(holder);
		}

		// A new listener is attached on every bind because a recycled row now stands for a
		// different position.
		convertView.setOnClickListener(new PlayerItemClickListener(this, position));

		PlayerForTeams player = players.get(position);

		// removeAllViews detaches photoView and indexView, but the holder still refers to them, so
		// the other branch can add them back when their parent is null.
		if (player == null) {
			((FrameLayout)imageView).removeAllViews();
			holder.nameView.setText("");
		} else {
			// A cell that showed an empty slot before gets its photo and score back.
			if (holder.photoView.getParent() == null) {
				((FrameLayout)imageView).addView(holder.photoView);
				((FrameLayout)imageView).addView(holder.indexView);
			}
			holder.nameView.setText(players.get(position).getNameFull());
			int imageWidth = 80;
			// The context must be a DrawerBaseActivity, otherwise this cast throws; the photo is
			// 80 wide on phones and 140 on tablets.
			if(((DrawerBaseActivity) context).isTablet()){
				imageWidth = 140;
			}

			// load player pic
			ImageHelper.loadPlayerScoreImage(holder.photoView, context, imageWidth, players.get(position).getId(), players.get(position).getRanScore());
			holder.indexView.setText(AppUtils.formatScore(players.get(position).getRanScore()));
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
