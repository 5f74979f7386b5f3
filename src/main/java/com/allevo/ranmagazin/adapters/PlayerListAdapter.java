/*
 * List adapter for player rows that show a name and a score image. It renders only visiblePlayers,
 * which is kept apart from allPlayers and exposed through the PlayerFilter returned by getFilter.
 * Each bound row gets a PlayerClickListener carrying its player and this adapter, which holds the
 * selection callback.
 */
package com.allevo.ranmagazin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.data.models.player.PlayerWithImageAndName;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerListAdapter extends BaseAdapter {

    List<PlayerWithImageAndName> allPlayers;
    List<PlayerWithImageAndName> visiblePlayers;
    PlayerSelectListener selectionCallback;
    private final LayoutInflater inflater;
    private PlayerFilter playerFilter = new PlayerFilter(this);
    private Context context;


    public PlayerListAdapter(final Context context, final List<PlayerWithImageAndName> allPlayers, final PlayerSelectListener callback) {
        this.context = context;
        this.allPlayers = allPlayers;
        // Starts empty, so getCount is 0 and no rows show until something fills visiblePlayers.
        this.visiblePlayers = new ArrayList<PlayerWithImageAndName>();
        this.selectionCallback = callback;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return this.visiblePlayers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.visiblePlayers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the visible list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        final View newView;

        // A null view means there is no recycled row: inflate one and cache its children in a tag
        // holder; otherwise reuse the holder stored in the tag.
        if (view == null) {
            newView = inflater.inflate(R.layout.view_player_list_item, null);

            holder = new ViewHolder();
            holder.titleView = (TextView) newView.findViewById(R.id.text_view_player_name);
            holder.imageView = (ImageView) newView.findViewById(R.id.image_view_player_image);

            newView.setTag(holder);
        } else {
            newView = view;
            holder = (ViewHolder) newView.getTag();
        }

        final PlayerWithImageAndName player = visiblePlayers.get(position);

        holder.titleView.setText(player.getNameFull());
        // The image is requested at size 60 for this player's id and current index rank.
        ImageHelper.loadPlayerScoreImage(holder.imageView, context, 60, player.getId(), player.getCurrentIndexRank());

        // A new listener is set on every bind, because a recycled row would otherwise still point
        // at the player it showed before.
        newView.setOnClickListener(new PlayerClickListener(this, player));

        return newView;
    }

    public Filter getFilter() {
        return this.playerFilter;
    }
}
