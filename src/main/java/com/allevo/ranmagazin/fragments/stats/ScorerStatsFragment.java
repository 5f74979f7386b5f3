/*
 * Presents the activity's scorer statistics in a list whose place, goals, assists and points
 * headers sort it. After onCreateView fills the list it binds the headers and keeps copies of
 * their texts. Each header click restores those texts, puts an arrow in front of the clicked
 * header, remembers the sort field in sortKey and sorts the adapter's rows in place. refresh
 * reloads the rows and reapplies sortKey. Clicking the team header opens a picker instead, and the
 * picked name filters the adapter via onTeamNameSelected.
 */
package com.allevo.ranmagazin.fragments.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.allevo.ranmagazin.adapters2.ScorerAdapter;
import com.allevo.ranmagazin.data.models.sql.Scorers;
import com.allevo.ranmagazin.data.sorting.ScorersComparator;
import com.allevo.ranmagazin.data.sorting.ScorersSortField;
import com.allevo.ranmagazin.teams.StatsFragment;
import com.allevo.ranmagazin.teams.TeamNameListener;
import com.allevo.ranmagazin.teams.TeamPickerDialogFragment;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

import de.ran.ranmagazin.R;

public class ScorerStatsFragment extends StatsFragment implements View.OnClickListener, TeamNameListener {
    /**
     * Retained so showScorers can look up its views again whenever refresh runs.
     */
    private View rootView;

    private TextView placeHeader;
    private TextView teamHeader;
    private TextView assistsHeader;
    private TextView goalsHeader;
    private TextView scorerPointsHeader;

    /**
     * Original header texts; restoreLabels puts them back so that at most one header shows an
     * arrow.
     */
    private CharSequence placeLabel;
    private CharSequence teamLabel;
    private CharSequence assistsLabel;
    private CharSequence goalsLabel;
    private CharSequence pointsLabel;

    private ListView listView;
    /**
     * Remains null as long as no load has returned rows, since showScorers only builds an adapter
     * for a non-empty list.
     */
    private ScorerAdapter adapter;

    /**
     * Field chosen by the last header click, null before the first one; refresh passes it on to
     * ScorersComparator either way.
     */
    ScorersSortField sortKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view has to be inflated and stored first, because showScorers finds its children
        // through rootView.
        rootView = inflater.inflate(R.layout.fragment_stats_scorer, container, false);
        showScorers(activity.getScorers());
        // Follows showScorers and ends with saveLabels, so the header texts are saved before any
        // arrow is prefixed.
        bindHeaders(rootView);

        return rootView;
    }

    public void refresh() {
        // A reload with rows creates a new adapter, so the chosen order is applied again below.
        showScorers(activity.getScorers());
        // Without rows no adapter was ever made, and there is nothing to sort.
        if (adapter == null) return;
        java.util.Collections.sort(adapter.getScorers(), new ScorersComparator(sortKey));
        adapter.notifyDataSetChanged();
    }

    /**
     * One or more rows attach a new ScorerAdapter and show the table; zero rows show the empty
     * message and leave listView and adapter as they were.
     */
    private void showScorers(List<Scorers> scorers) {
        if (scorers.size() > 0) {
            listView = (ListView) rootView.findViewById(R.id.scorer_list_view);
            adapter = new ScorerAdapter(activity, scorers);
            listView.setAdapter(adapter);
            rootView.findViewById(R.id.scorer_table).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.scorer_table_empty_message).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.scorer_table).setVisibility(View.GONE);
            rootView.findViewById(R.id.scorer_table_empty_message).setVisibility(View.VISIBLE);
        }
    }

    private void bindHeaders(View rootView) {
        // Place, goals, assists and points headers are used without a check and must exist in the
        // layout; the team header may be absent.
        placeHeader = (TextView) rootView.findViewById(R.id.scorer_table_header_place);
        placeHeader.setOnClickListener(this);

        teamHeader = (TextView) rootView.findViewById(R.id.scorer_table_header_team);
        if (null != teamHeader) {
            teamHeader.setOnClickListener(this);
        }

        goalsHeader = (TextView) rootView.findViewById(R.id.scorer_table_header_goals);
        goalsHeader.setOnClickListener(this);

        assistsHeader = (TextView) rootView.findViewById(R.id.scorer_table_header_assists);
        assistsHeader.setOnClickListener(this);

        scorerPointsHeader = (TextView) rootView.findViewById(R.id.scorer_table_header_scorer_points);
        scorerPointsHeader.setOnClickListener(this);

        saveLabels();
    }

    @Override
    public void onClick(View view) {
        String upArrow = activity.getString(R.string.arrow_up);
        String downArrow = activity.getString(R.string.arrow_down);

        // The cast holds because this listener is attached only to the TextView headers.
        TextView headerView = (TextView) view;

        Logger.logWarn("StatsScorerFragment", "onClick on view " + headerView.getText());

        // Takes the arrow off the previously clicked header. Example: clicking goals and then
        // assists turns goals back to its plain label and gives assists the down arrow.
        restoreLabels();

        switch (view.getId()) {
            case R.id.scorer_table_header_place:
                sortKey = ScorersSortField.RANK;
                placeHeader.setText(upArrow + placeLabel);
                break;

            case R.id.scorer_table_header_team:
            {
                // Do not perform the sorting code below! Show
                // team picker dialog fragment and exit instead.
                new TeamPickerDialogFragment().show(getFragmentManager(), "TeamPickerDialog");
                return;
            }

            case R.id.scorer_table_header_goals:
                sortKey = ScorersSortField.GOALS;
                goalsHeader.setText(downArrow + goalsLabel);
                break;

            case R.id.scorer_table_header_assists:
                sortKey = ScorersSortField.ASSISTS;
                assistsHeader.setText(downArrow + assistsLabel);
                break;

            case R.id.scorer_table_header_scorer_points:
                sortKey = ScorersSortField.RANK;
                scorerPointsHeader.setText(downArrow + pointsLabel);
                break;

            default:
                // An unknown id returns without sorting, after the labels have already been
                // restored.
                return;
        }

        // Sorting works on the adapter's backing list in place, and notifyDataSetChanged then lets
        // the ListView redraw in the new order.
        java.util.Collections.sort(adapter.getScorers(), new ScorersComparator(sortKey));
        adapter.notifyDataSetChanged();
    }

    /**
     * teamLabel stays null without a team header, and restoreLabels skips that header by the same
     * check.
     */
    private void saveLabels() {
        placeLabel = placeHeader.getText();
        if (null != teamHeader) {
            teamLabel = teamHeader.getText();
        }
        goalsLabel = goalsHeader.getText();
        assistsLabel = assistsHeader.getText();
        pointsLabel = scorerPointsHeader.getText();
    }

    private void restoreLabels() {
        placeHeader.setText(placeLabel);
        if (null != teamHeader) {
            teamHeader.setText(teamLabel);
        }
        goalsHeader.setText(goalsLabel);
        assistsHeader.setText(assistsLabel);
        scorerPointsHeader.setText(pointsLabel);
    }

    @Override
    public void onTeamNameSelected(String teamName) {
        // Filtering through the adapter's Filter completes asynchronously, and the result is
        // published to the adapter afterwards.
        adapter.getFilter().filter(teamName);
    }
}
