/*
 * Binds scorer-points rows (goals, assists, points) to a table item layout and narrows them by
 * team through ScorerFilter. The constructor snapshots the initial entries into allScorers for the
 * filter and computes each entry's rank once, from the initial order. getView fills a cached
 * holder and adds portrait and team columns on tablets. It attaches listeners that hold the bound
 * entry itself rather than its position.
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
import com.allevo.ranmagazin.data.models.sql.Scorers;
import com.allevo.ranmagazin.data.models.team.Team;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScorerAdapter extends ArrayAdapter<Scorers>{

    /**
     * Rank text per entry, built once, so a filtered list keeps the original ranks: an entry first
     * shown as "5" stays "5" when it is the only match.
     */
    private Map<Scorers, String> places;
    private Filter filter;

    Context context;
    /**
     * Full snapshot the filter rebuilds from. Clearing the adapter's contents leaves this list as
     * it is.
     */
    List<Scorers> allScorers;
    private List<Scorers> scorers;

    public ScorerAdapter(Context context, List<Scorers> objects) {
        super(context, R.layout.view_scorer_table_item, objects);
        this.context = context;
        this.scorers = objects;
        this.allScorers = new ArrayList<>();
        this.allScorers.addAll(scorers);
        this.filter = new ScorerFilter(this);
        computePlaces();
    }

    // Maps each entry to its 1-based rank in the initial list order
    private void computePlaces() {
        places = new HashMap<>();

        for (int i = 0; i < scorers.size(); i++) {
            Scorers scorer = scorers.get(i);
            places.put(scorer, String.valueOf(i + 1));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows read scorers, the list given to the constructor.
        Scorers scorer = scorers.get(position);
        ScorerViewHolder holder;

        if (convertView != null){
            holder = (ScorerViewHolder)convertView.getTag();
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.view_scorer_table_item, parent, false);
            holder = new ScorerViewHolder(this);
            holder.place = (TextView) convertView.findViewById(R.id.scorer_table_list_place);
            holder.playerName = (TextView) convertView.findViewById(R.id.scorer_table_list_player);
            holder.goals = (TextView) convertView.findViewById(R.id.scorer_table_list_goals);
            holder.assists = (TextView) convertView.findViewById(R.id.scorer_table_list_assists);
            holder.points = (TextView) convertView.findViewById(R.id.scorer_table_list_scorer_points);
            holder.emblem = (ImageView) convertView.findViewById(R.id.scorer_table_list_emblem);
            // Portrait and team views are looked up only on tablets. On phones they stay null and
            // are used only inside the isTablet block below.
            if (((DrawerBaseActivity)getContext()).isTablet()) {
                holder.portrait = (ImageView) convertView.findViewById(R.id.scorer_table_list_portrait);
                holder.teamName = (TextView) convertView.findViewById(R.id.scorer_table_list_team);
            }
        }

        holder.place.setText(places.get(scorer));
        holder.playerName.setText(scorer.getPlayerNickname());
        holder.goals.setText(scorer.getGoals());
        holder.assists.setText(scorer.getAssists());
        holder.points.setText(scorer.getScorerPoints());

        scorer.loadEmblemWithPicasso(holder.emblem, context, Team.ImageSize.TINY);


        // A player id gives the name the clickable style. The name listener ignores taps when the
        // id is null.
        if (scorer.getPlayerId() != null) {
            if (((DrawerBaseActivity) context).isTablet()) {
                holder.playerName.setTextAppearance(context, R.style.text_stats_season1516_table_clickable);
            } else {
                holder.playerName.setTextAppearance(context, R.style.text_phone_stats_table_clickable);
            }
        } else {
            if (((DrawerBaseActivity) context).isTablet()) {
                holder.playerName.setTextAppearance(context, R.style.text_stats_season1516_table_normal);
            } else {
                holder.playerName.setTextAppearance(context, R.style.text_phone_stats_table_normal);
            }
        }

        // Listeners capture the scorer object, so a tap acts on the entry bound here even if the
        // list changes before the tap.
        holder.playerName.setOnClickListener(new ScorerPlayerClickListener(this, scorer));

        // On tablets the full player name replaces the nickname set above, and the portrait
        // becomes tappable.
        if (((DrawerBaseActivity)getContext()).isTablet()){
            scorer.loadScoreImageWithPicasso(holder.portrait, context, 70);
            holder.teamName.setText(scorer.getTeam());
            holder.playerName.setText(scorer.getPlayerName());
            holder.portrait.setOnClickListener(new ScorerNameClickListener(this, scorer));
        }
        holder.emblem.setOnClickListener(new ScorerTeamClickListener(this, scorer));

        convertView.setTag(holder);
        return convertView;
    }

    public List<Scorers> getScorers() {
        return scorers;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
