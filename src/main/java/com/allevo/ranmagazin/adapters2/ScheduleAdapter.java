/*
 * Shows a season schedule as a sticky-header list: one row per event, grouped under a header per
 * round. Events come from the hosting StatsActivity at construction, so the context must be both a
 * StatsActivity and a DrawerBaseActivity. Each row shows the date, weekday, both clubs with
 * emblems and the score. For users without premium, clubs other than id "56" are dimmed, and the
 * home and away click listeners apply the same test to choose between opening the team and
 * openWidgetUri.
 */
package com.allevo.ranmagazin.adapters2;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.StatsActivity;
import com.allevo.ranmagazin.data.models.Event;
import com.allevo.ranmagazin.data.models.team.Team;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ScheduleAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    List<Event> events;
    RANApplication app;
    Context context;
    private LayoutInflater inflater;
    boolean isWide = false;

    public ScheduleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Events are fetched once here. getCount, every row and every header read this field.
        events = ((StatsActivity)context).getEvents();
        app = (RANApplication) context.getApplicationContext();
        this.context = context;
        this.isWide = (((DrawerBaseActivity)context).isTablet());
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so the same id names a different event if the list changes.
        return position;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ScheduleHeaderHolder holder;

        if (convertView == null) {
            holder = new ScheduleHeaderHolder(this);
            convertView = inflater.inflate(R.layout.view_stats_schedule_header, parent, false);
            holder.roundNumber = (TextView)convertView.findViewById(R.id.roundNumberTextView);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleHeaderHolder) convertView.getTag();
        }

        // Round 7 gives the header "7. SPIELTAG".
        String headerTitle = events.get(position).getRoundNumber() + ". SPIELTAG";
        holder.roundNumber.setText(headerTitle);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Events with the same round number share this id, so consecutive events of one round are
        // grouped under a single header.
        return (long)events.get(position).getRoundNumber();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleViewHolder holder;

        if (convertView != null) {
            holder = (ScheduleViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.view_stats_schedule_table_item, parent, false);
            holder = new ScheduleViewHolder(this);
            holder.date = (TextView)convertView.findViewById(R.id.date);
            holder.weekday = (TextView)convertView.findViewById(R.id.weekday);
            holder.homeEmblem = (ImageView)convertView.findViewById(R.id.home_team_emblem);
            holder.homeTeam = (TextView)convertView.findViewById(R.id.home_team);
            holder.awayEmblem = (ImageView)convertView.findViewById(R.id.away_team_emblem);
            holder.awayTeam = (TextView)convertView.findViewById(R.id.away_team);
            holder.score = (TextView)convertView.findViewById(R.id.score);
            convertView.setTag(holder);
        }

        holder.homeTeam.setText(events.get(position).getClubHome());
        holder.awayTeam.setText(events.get(position).getClubAway());
        holder.date.setText(AppUtils.toShortDate(events.get(position).getEventDate()));
        holder.weekday.setText(AppUtils.toWeekdayName(events.get(position).getEventDate()));

        // Alpha is reset to full before the dimming checks because rows are recycled. Without
        // this, a row dimmed for one event would stay dimmed when reused for another.
        holder.homeTeam.setAlpha(1f);
        holder.homeEmblem.setAlpha(1f);
        holder.awayTeam.setAlpha(1f);
        holder.awayEmblem.setAlpha(1f);

        // The score is shown, for example "2:1", only when neither score was null; otherwise the
        // row shows "-:-".
        if (!events.get(position).awayScoreWasNull && !events.get(position).homeScoreWasNull) {
            holder.score.setText(String.valueOf(events.get(position).getHomeScore()) + ":" + String.valueOf(events.get(position).getAwayScore()));
        } else {
            holder.score.setText("-:-");
        }

        ImageHelper.loadTeamLogo(holder.homeEmblem, context, Team.ImageSize.TINY, events.get(position).getClubHomeId());

        // Without premium, every club except id "56" is shown dimmed
        if (!app.isPremium() && !events.get(position).getClubHomeId().equals("56")){
            holder.homeTeam.setAlpha(0.5f);
            holder.homeEmblem.setAlpha(0.5f);
        }

        // A new listener is created on every bind with this row's position, and it checks premium
        // again when tapped.
        holder.homeTeam.setOnClickListener(new ScheduleHomeClickListener(this, position));
        ImageHelper.loadTeamLogo(holder.awayEmblem, context, Team.ImageSize.TINY, events.get(position).getClubAwayId());

        if (!app.isPremium() && !events.get(position).getClubAwayId().equals("56")){
            holder.awayTeam.setAlpha(0.5f);
            holder.awayEmblem.setAlpha(0.5f);
        }

        holder.awayTeam.setOnClickListener(new ScheduleAwayClickListener(this, position));

        return convertView;
    }

    /**
     * Builds a URI with scheme "widget" and the canonical class name of PurchaseScreen as
     * authority, then passes it to the hosting StatsActivity's openUri. Both club listeners call
     * this instead of opening a dimmed club.
     */
    final void openWidgetUri() {
        final Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("widget");
        uriBuilder.authority(PurchaseScreen.class.getCanonicalName());
        ((StatsActivity)context).openUri(uriBuilder.build());
    }
}
