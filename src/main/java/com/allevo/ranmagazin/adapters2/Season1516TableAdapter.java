/*
 * Binds league-table rows for a list: getView creates or reuses a view holder, fills rank, team
 * and result fields, dims the row unless the app is premium or the entry's id is "56", colors the
 * background by rank and attaches a click listener holding the entry. On tablets the same holder
 * also fills emblem, games and goals, and shows the team's full name instead of its nickname.
 */
package com.allevo.ranmagazin.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.data.models.sql.Season1516Table;
import com.allevo.ranmagazin.data.models.team.Team;

import de.ran.ranmagazin.R;

import java.util.List;

public class Season1516TableAdapter extends ArrayAdapter<Season1516Table> {

    Context context;
    private List<Season1516Table> tables;
    /**
     * Taken from the application context so getView can read the premium flag.
     */
    RANApplication app;

    public Season1516TableAdapter(Context context, List<Season1516Table> allTableEntries) {
        super(context, R.layout.view_season1516_table_item, allTableEntries);
        this.context = context;
        this.app = (RANApplication) context.getApplicationContext();
        // The same list is given to the superclass, so tables and the adapter's items are one
        // list.
        this.tables = allTableEntries;
    }
    @SuppressWarnings("deprecation")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Season1516Table entry = tables.get(position);
        Season1516ViewHolder holder;

        // A recycled view carries its holder in the tag, which is set again on every bind.
        if (convertView != null) {
            holder = (Season1516ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_season1516_table_item, parent, false);
            holder = new Season1516ViewHolder(this);
            holder.place = (TextView) convertView.findViewById(R.id.season1516_table_list_place);
            holder.team = (TextView) convertView.findViewById(R.id.season1516_table_list_team);
            holder.wins = (TextView) convertView.findViewById(R.id.season1516_table_list_wins);
            holder.draws = (TextView) convertView.findViewById(R.id.season1516_table_list_drafts);
            holder.losses = (TextView) convertView.findViewById(R.id.season1516_table_list_losses);
            holder.points = (TextView) convertView.findViewById(R.id.season1516_table_list_points);
            holder.difference = (TextView) convertView.findViewById(R.id.season1516_table_list_difference);

            // The context must be a DrawerBaseActivity or this cast throws; the tablet-only views
            // are looked up only on tablets and stay null on phones.
            if (((DrawerBaseActivity) getContext()).isTablet()) {
                holder.emblem = (ImageView) convertView.findViewById(R.id.season1516_table_list_emblem);
                holder.games = (TextView) convertView.findViewById(R.id.season1516_table_list_games);
                holder.goals = (TextView) convertView.findViewById(R.id.season1516_table_list_goals);
            }
        }
        //Show half alpha when the premium app is not unlocked
        if (!app.isPremium() && !entry.getId().equals("56")) {
            convertView.setAlpha(.5f);
        } else {
            convertView.setAlpha(1f);
        }
        holder.place.setText(entry.getRank());
        holder.team.setText(entry.getNickname());
        holder.wins.setText(entry.getWon());
        holder.draws.setText(entry.getDraw());
        holder.losses.setText(entry.getLost());
        holder.difference.setText(entry.getScoreDifference());
        holder.points.setText(entry.getPoints());

        if (((DrawerBaseActivity) getContext()).isTablet()) {
            // Goals read as score, " : ", then goals against, e.g. "54 : 30"; the full name then
            // replaces the nickname set above.
            holder.goals.setText(entry.getScore() + " : " + entry.getScoreAgainst());
            holder.games.setText(entry.getGames());
            holder.team.setText(entry.getName());
            entry.loadEmblemWithPicasso(holder.emblem, context, Team.ImageSize.TINY);
        }
        convertView.setTag(holder);
        // The rank must parse as an integer or this throws. Ranks 1–3, 4, 5–6, 7, 16 and 17–18
        // each get their own color; every other rank, such as 10, gets the transparent color,
        // which also clears the color a recycled row had.
        switch (Integer.valueOf(entry.getRank())) {
            case 1:
            case 2:
            case 3:
                convertView.setBackgroundColor(context.getResources().getColor(R.color.ran_magazine_cl));
                break;
            case 4:
                convertView.setBackgroundColor(context.getResources().getColor(R.color.ran_magazine_cl_quali));
                break;
            case 5:
            case 6:
                convertView.setBackgroundColor(context.getResources().getColor(R.color.ran_magazine_uefa));
                break;
            case 7:
                convertView.setBackgroundColor(context.getResources().getColor(R.color.ran_magazine_uefa_quali));
                break;
            case 16:
                convertView.setBackgroundColor(context.getResources().getColor(R.color.ran_magazine_relegation));
                break;
            case 17:
            case 18:
                convertView.setBackgroundColor(context.getResources().getColor(R.color.ran_magazine_last_two));
                break;
            default:
                convertView.setBackgroundColor(context.getResources().getColor(R.color.ran_transparent));
                break;
        }


        // A new listener per bind captures the current entry, so a recycled row never reports the
        // entry it showed before.
        convertView.setOnClickListener(new PlayerItemClickListener(Season1516TableAdapter.this, entry));

        return convertView;
    }

    /**
     * Returns the list shared with the superclass itself, not a copy.
     */
    public List<Season1516Table> getTables() {
        return tables;
    }

}
