/*
 * Array adapter for the top-100 player table. Each row shows a place, the player name, formatted
 * points and a team emblem; tablet rows also show a portrait and the team. As with the cards
 * table, places come from a map built once from the initial order, and getView reads the list that
 * ArrayAdapter narrows through Top100Filter. Clicks go to separate listeners for player and team
 * screens.
 */
package com.allevo.ranmagazin.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.data.models.player.PlayerTop100;
import com.allevo.ranmagazin.data.models.team.Team;
import com.allevo.ranmagazin.util.AppUtils;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Top100Adapter extends ArrayAdapter<PlayerTop100> {

    Context context;
    /**
     * Snapshot of the initial players that Top100Filter searches; filtering does not change it.
     */
    List<PlayerTop100> filteredPlayers;
    private List<PlayerTop100> players;
    /**
     * Place label per player, keyed by object and fixed at construction; the fifth player in the
     * initial list keeps "5" after filtering.
     */
    private Map<PlayerTop100, String> rankByPlayer;
    private Filter filter;

    public Top100Adapter(final Context context, final List<PlayerTop100> players) {
        super(context, R.layout.view_top100_table_item, players);
        this.context = context;
        this.players = players;
        this.filteredPlayers = new ArrayList<PlayerTop100>();
        this.filteredPlayers.addAll(players);

        this.filter = new Top100Filter(this);

        this.buildRanks();
    }

    private void buildRanks() {
        this.rankByPlayer = new HashMap<PlayerTop100, String>();
        for (int i = 0; i < this.players.size(); i++) {
            final PlayerTop100 player = this.players.get(i);
            this.rankByPlayer.put(player, String.valueOf(i + 1));
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final PlayerTop100 player = this.players.get(position);
        Top100ViewHolder holder;

        final View viewToUse;
        if (view != null) {
            viewToUse = view;
            holder = (Top100ViewHolder) viewToUse.getTag();
        } else {
            final LayoutInflater inflater = LayoutInflater.from(context);
            viewToUse = inflater.inflate(R.layout.view_top100_table_item, parent, false);

            holder = new Top100ViewHolder(this);
            holder.placeText = (TextView) viewToUse.findViewById(R.id.top100_table_list_place);
            holder.playerText = (TextView) viewToUse.findViewById(R.id.top100_table_list_player);
            holder.rankText = (TextView) viewToUse.findViewById(R.id.top100_table_list_ran_index);
            holder.emblemImage = (ImageView) viewToUse.findViewById(R.id.top100_table_list_emblem);

            // portraitImage and teamText exist only on tablets; on phones they remain null.
            if (((DrawerBaseActivity) this.getContext()).isTablet()) {
                holder.portraitImage = (ImageView) viewToUse.findViewById(R.id.top100_table_list_portrait);
                holder.teamText = (TextView) viewToUse.findViewById(R.id.top100_table_list_team);
            }
        }

        holder.placeText.setText(this.rankByPlayer.get(player));
        holder.playerText.setText(player.getNickname());
        holder.rankText.setText(AppUtils.formatScore(player.getPoints()));

        player.loadEmblemWithPicasso(holder.emblemImage, this.context, Team.ImageSize.TINY);

        // The name opens player details on both phones and tablets.
        holder.playerText.setOnClickListener(new Top100NameClickListener(this, player));

        // On tablets the nickname is replaced by the full name, and the portrait and team become
        // clickable. On phones only the emblem opens the team, so this method gives the emblem a
        // listener only on phones.
        if (((DrawerBaseActivity) this.getContext()).isTablet()) {
            player.loadScoreImageWithPicasso(holder.portraitImage, this.context, 70);
            holder.teamText.setText(player.getTeam());
            holder.playerText.setText(player.getNameFull());

            holder.portraitImage.setOnClickListener(new Top100PortraitClickListener(this, player));
            holder.teamText.setOnClickListener(new Top100TeamClickListener(this, player));
        } else {
            holder.emblemImage.setOnClickListener(new Top100EmblemClickListener(this, player));
        }

        // Attaches the holder to freshly inflated rows so later recycling can fetch it.
        viewToUse.setTag(holder);

        return viewToUse;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }
}
