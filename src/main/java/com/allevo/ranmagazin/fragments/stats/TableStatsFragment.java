/*
 * Shows the activity's league standings, without two clubs that showTable drops by exact name, in
 * a list with sortable headers. onCreateView builds the list and then binds the headers, saving
 * their plain texts. A header click restores all texts, marks the clicked header with an arrow,
 * stores the field in sortKey and sorts the adapter's rows in place. refresh rebuilds the list
 * through showTable and sorts it by the same key. There is no team filter here and no
 * empty-message view: showTable always creates an adapter, even for zero rows.
 */
package com.allevo.ranmagazin.fragments.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.allevo.ranmagazin.adapters2.Season1516TableAdapter;
import com.allevo.ranmagazin.data.models.sql.Season1516Table;
import com.allevo.ranmagazin.data.sorting.StandingsComparator;
import com.allevo.ranmagazin.data.sorting.StandingsSortField;
import com.allevo.ranmagazin.teams.StatsFragment;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

import de.ran.ranmagazin.R;

public class TableStatsFragment extends StatsFragment implements View.OnClickListener {
    /**
     * Kept so that showTable can find the list view again whenever refresh rebuilds it.
     */
    private View rootView;

    private TextView placeHeader;
    private TextView teamHeader;
    private TextView winHeader;
    private TextView drawHeader;
    private TextView lossHeader;
    private TextView goalsHeader;
    private TextView differenceHeader;
    private TextView pointsHeader;

    /**
     * Header texts without arrows; restoreLabels writes them back before the next arrow is set.
     */
    private CharSequence placeLabel;
    private CharSequence teamLabel;
    private CharSequence winLabel;
    private CharSequence drawLabel;
    private CharSequence lossLabel;
    private CharSequence goalsLabel;
    private CharSequence differenceLabel;
    private CharSequence pointsLabel;

    private ListView listView;
    /**
     * Set by every showTable call, so it is non-null once onCreateView has run, and refresh sorts
     * it without a null check.
     */
    private Season1516TableAdapter adapter;

    /**
     * Field from the last header click, null until one happens; refresh passes it to
     * StandingsComparator in either state.
     */
    StandingsSortField sortKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before showTable, which looks up the list view through it.
        rootView = inflater.inflate(R.layout.fragment_stats_season1516_table, container, false);
        showTable(activity.getSeasonTable());
        bindHeaders(rootView);

        return rootView;
    }

    /**
     * Removes entries from the passed list object itself, so the caller's list changes as well.
     * Example: for [A, X, B] with X matching at index 1, remove(i--) leaves i at 0, the loop
     * raises it to 1, and B, which has shifted into index 1, is checked next.
     */
    private void showTable(List<Season1516Table> tables) {
        // Remove Ingolstadt and Darmstadt from the season
        // 2015/2016 standings.
        for (int i = 0; i < tables.size(); i++) {
            if (tables.get(i).getName().equals("FC Ingolstadt 04")) {
                tables.remove(i--);
                // Skips the second check for this element: after a removal at index 0, i is -1 and
                // tables.get(i) would throw.
                continue;
            }
            if (tables.get(i).getName().equals("SV Darmstadt 98")) {
                tables.remove(i--);
            }
        }

        listView = (ListView) rootView.findViewById(R.id.season1516_table_list_view);
        // A new adapter is created even for an empty list, so the table never switches to an empty
        // state.
        adapter = new Season1516TableAdapter(activity, tables);
        listView.setAdapter(adapter);
    }

    public void refresh() {
        // showTable creates a fresh adapter, so the last chosen order is sorted into the new rows
        // here.
        showTable(activity.getSeasonTable());
        java.util.Collections.sort(adapter.getTables(), new StandingsComparator(sortKey));
        adapter.notifyDataSetChanged();
    }

    private void bindHeaders(View rootView) {
        // Only the goals header is allowed to be missing from the layout; all other headers are
        // used without a check.
        placeHeader = (TextView) rootView.findViewById(R.id.season1516_table_header_place);
        placeHeader.setOnClickListener(this);

        teamHeader = (TextView) rootView.findViewById(R.id.season1516_table_header_team);
        teamHeader.setOnClickListener(this);

        winHeader = (TextView) rootView.findViewById(R.id.season1516_table_header_win);
        winHeader.setOnClickListener(this);

        drawHeader = (TextView) rootView.findViewById(R.id.season1516_table_header_draw);
        drawHeader.setOnClickListener(this);

        lossHeader = (TextView) rootView.findViewById(R.id.season1516_table_header_loss);
        lossHeader.setOnClickListener(this);

        goalsHeader = (TextView) rootView.findViewById(R.id.season1516_table_header_goals);
        if (null != goalsHeader) {
            goalsHeader.setOnClickListener(this);
        }

        differenceHeader = (TextView) rootView.findViewById(R.id.season1516_table_header_difference);
        differenceHeader.setOnClickListener(this);

        pointsHeader = (TextView) rootView.findViewById(R.id.season1516_table_header_points);
        pointsHeader.setOnClickListener(this);

        saveLabels();
    }

    @Override
    public void onClick(View view) {
        String upArrow = activity.getString(R.string.arrow_up);
        String downArrow = activity.getString(R.string.arrow_down);

        // The cast holds because bindHeaders registers this listener only on the TextView headers.
        TextView headerView = (TextView) view;

        Logger.logWarn("StatsTableFragment", "onClick on view " + headerView.getText());

        // Resets all headers first. The team header has no case below, so clicking it reaches
        // default and only clears the arrows without sorting.
        restoreLabels();

        switch (view.getId()) {
            case R.id.season1516_table_header_place:
                sortKey = StandingsSortField.RANK;
                // Place is the only header that gets the up arrow; all other sortable columns get
                // the down arrow.
                placeHeader.setText(upArrow + placeLabel);
                break;

            case R.id.season1516_table_header_goals:
                sortKey = StandingsSortField.GOALS_SCORED;
                goalsHeader.setText(downArrow + goalsLabel);
                break;

            case R.id.season1516_table_header_win:
                sortKey = StandingsSortField.WON;
                winHeader.setText(downArrow + winLabel);
                break;

            case R.id.season1516_table_header_draw:
                sortKey = StandingsSortField.DRAW;
                drawHeader.setText(downArrow + drawLabel);
                break;

            case R.id.season1516_table_header_loss:
                sortKey = StandingsSortField.LOST;
                lossHeader.setText(downArrow + lossLabel);
                break;

            case R.id.season1516_table_header_difference:
                sortKey = StandingsSortField.GOALS_DIFF;
                differenceHeader.setText(downArrow + differenceLabel);
                break;

            case R.id.season1516_table_header_points:
                sortKey = StandingsSortField.RANK;
                pointsHeader.setText(downArrow + pointsLabel);
                break;

            default:
                // Unknown ids, the team header among them, leave sortKey and the row order
                // unchanged.
                return;
        }

        // Sorts the adapter's list in place; notifyDataSetChanged makes the ListView redraw the
        // rows in the new order.
        java.util.Collections.sort(adapter.getTables(), new StandingsComparator(sortKey));
        adapter.notifyDataSetChanged();
    }

    /**
     * goalsLabel stays null when the layout has no goals header, matching the null check in
     * restoreLabels.
     */
    private void saveLabels() {
        placeLabel = placeHeader.getText();
        teamLabel = teamHeader.getText();
        winLabel = winHeader.getText();
        drawLabel = drawHeader.getText();
        lossLabel = lossHeader.getText();
        if (null != goalsHeader) {
            goalsLabel = goalsHeader.getText();
        }
        differenceLabel = differenceHeader.getText();
        pointsLabel = pointsHeader.getText();
    }

    private void restoreLabels() {
        placeHeader.setText(placeLabel);
        teamHeader.setText(teamLabel);
        winHeader.setText(winLabel);
        drawHeader.setText(drawLabel);
        lossHeader.setText(lossLabel);
        if (null != goalsHeader) {
            goalsHeader.setText(goalsLabel);
        }
        differenceHeader.setText(differenceLabel);
        pointsHeader.setText(pointsLabel);
    }
}
