/*
 * Binds a list of goal-scorer rows to a table item layout, one row per entry, and lets
 * GoalhunterFilter narrow the rows by team. The constructor copies the initial entries into
 * allGoalhunters, which the filter always rebuilds from. It also computes each entry's rank once,
 * from the initial order. getView fills a cached view holder and adds portrait and team columns
 * when the hosting DrawerBaseActivity reports a tablet. It then attaches click listeners that look
 * the entry up again by position when tapped.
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
import com.allevo.ranmagazin.data.models.sql.Goalhunter;
import com.allevo.ranmagazin.data.models.team.Team;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoalhunterAdapter extends ArrayAdapter<Goalhunter> {

    /**
     * Rank text per entry, keyed by the entry objects. It is built once and never recomputed, so
     * after filtering an entry keeps its original rank: the third entry still shows "3" when it is
     * the only row left.
     */
    private Map<Goalhunter, String> places;
    private Filter filter;

    Context context;
    List<Goalhunter> goalhunters;
    /**
     * Snapshot of the entries taken at construction. The filter reads only this list, so the full
     * set can be restored after the adapter's contents have been cleared.
     */
    final List<Goalhunter> allGoalhunters;

    public GoalhunterAdapter(Context context, List<Goalhunter> objects) {
        super(context, R.layout.view_goalhunter_table_item, objects);
        this.context = context;
        this.goalhunters = objects;
        this.allGoalhunters = new ArrayList<>();
        this.allGoalhunters.addAll(goalhunters);
        this.filter = new GoalhunterFilter(this);
        // computePlaces iterates goalhunters, so it must run after that field is assigned above.
        computePlaces();
    }

    // Maps each entry to its 1-based rank in the initial list order
    private void computePlaces() {
        places = new HashMap<>();

        for (int i = 0; i < goalhunters.size(); i++) {
            Goalhunter goalhunter = goalhunters.get(i);
            // If two entries are equal as map keys, the later index overwrites the earlier one,
            // and both show the later rank.
            places.put(goalhunter, String.valueOf(i + 1));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows read from goalhunters, the list given to the constructor, not from getItem.
        Goalhunter goalhunter = goalhunters.get(position);
        GoalhunterViewHolder holder;

        // A recycled row already carries its holder as tag. A new row is inflated and its views
        // are looked up once.
        if (convertView != null){
            holder = (GoalhunterViewHolder)convertView.getTag();
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.view_goalhunter_table_item, parent, false);
            holder = new GoalhunterViewHolder(this);
            holder.place = (TextView)convertView.findViewById(R.id.goalhunter_table_list_place);
            holder.playerName = (TextView)convertView.findViewById(R.id.goalhunter_table_list_player);
            holder.goals = (TextView)convertView.findViewById(R.id.goalhunter_table_list_goals);
            holder.home = (TextView)convertView.findViewById(R.id.goalhunter_table_list_home);
            holder.away = (TextView)convertView.findViewById(R.id.goalhunter_table_list_away);
            holder.penalty = (TextView)convertView.findViewById(R.id.goalhunter_table_list_penalty);
            holder.goalsPerGame = (TextView)convertView.findViewById(R.id.goalhunter_table_list_apg);
            holder.emblem = (ImageView)convertView.findViewById(R.id.goalhunter_table_list_emblem);
            // Portrait and team views are looked up only on tablets. On phones those holder fields
            // stay null, which is why every later use of them sits behind the same isTablet check.
            if (((DrawerBaseActivity)getContext()).isTablet()) {
                holder.portrait = (ImageView)convertView.findViewById(R.id.goalhunter_table_list_portrait);
                holder.teamName = (TextView)convertView.findViewById(R.id.goalhunter_table_list_team);
            }
        }

        holder.place.setText(places.get(goalhunter));
        holder.playerName.setText(goalhunter.getPlayerNickname());
        holder.goals.setText(goalhunter.getGoals());
        holder.home.setText(goalhunter.getHome());
        holder.away.setText(goalhunter.getAway());
        holder.penalty.setText(goalhunter.getPenalty());
        holder.goalsPerGame.setText(goalhunter.getPergame());

        goalhunter.loadEmblemWithPicasso(holder.emblem, context, Team.ImageSize.TINY);
        holder.emblem.setOnClickListener(new GoalhunterEmblemClickListener(this, position));

        // On tablets the full player name replaces the nickname set above, and the portrait and
        // team name become tappable.
        if (((DrawerBaseActivity)getContext()).isTablet()){
            holder.teamName.setText(goalhunter.getTeam());
            holder.playerName.setText(goalhunter.getPlayerName());
            holder.portrait.setOnClickListener(new GoalhunterPlayerClickListener(this, position));
            holder.teamName.setOnClickListener(new GoalhunterTeamClickListener(this, position));

            goalhunter.loadScoreImageWithPicasso(holder.portrait, context, 70);

        }
        // A non-null player id gets the clickable text style and a missing one the normal style.
        // This matches the name listener, which does nothing when the id is null.
        if (goalhunter.getPlayerId() != null){
            if (((DrawerBaseActivity) getContext()).isTablet()) {
                holder.playerName.setTextAppearance(context, R.style.text_stats_season1516_table_clickable);
            } else {
                holder.playerName.setTextAppearance(context, R.style.text_phone_stats_table_clickable);
            }
        } else {
            if (((DrawerBaseActivity) getContext()).isTablet()) {
                holder.playerName.setTextAppearance(context, R.style.text_stats_season1516_table_normal);
            } else {
                holder.playerName.setTextAppearance(context, R.style.text_phone_stats_table_normal);
            }
        }

        holder.playerName.setOnClickListener(new GoalhunterNameClickListener(this, position));
        // On a recycled row this stores the same holder again. On a new row it makes the holder
        // available for the next reuse.
        convertView.setTag(holder);


        return convertView;
    }

    public List<Goalhunter> getGoalhunters() {
        return goalhunters;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
