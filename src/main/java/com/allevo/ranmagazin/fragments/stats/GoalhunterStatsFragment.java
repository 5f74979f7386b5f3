/*
 * Lists the activity's goal scorer statistics with sortable headers for place, goals, home, away,
 * penalty and per-game values. onCreateView first fills the list, then binds the headers and saves
 * their plain texts. A header click resets all texts from those saved copies, prefixes an arrow to
 * the clicked header, records the sort field in sortKey and reorders the adapter's list in place.
 * refresh reloads the rows and sorts again by the same key. The team header does not sort: it
 * opens a picker whose selection filters the adapter through onTeamNameSelected.
 */
package com.allevo.ranmagazin.fragments.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.allevo.ranmagazin.adapters2.GoalhunterAdapter;
import com.allevo.ranmagazin.data.models.sql.Goalhunter;
import com.allevo.ranmagazin.data.sorting.GoalhunterComparator;
import com.allevo.ranmagazin.data.sorting.GoalhunterSortField;
import com.allevo.ranmagazin.teams.StatsFragment;
import com.allevo.ranmagazin.teams.TeamNameListener;
import com.allevo.ranmagazin.teams.TeamPickerDialogFragment;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

import de.ran.ranmagazin.R;

public class GoalhunterStatsFragment extends StatsFragment implements View.OnClickListener, TeamNameListener {
    /**
     * Held so that showGoalhunters can find the list, table and empty-message views again each
     * time refresh calls it.
     */
    private View rootView;

    private TextView placeHeader;
    private TextView awayHeader;
    private TextView teamHeader;
    private TextView homeHeader;
    private TextView apgHeader;
    private TextView goalsHeader;
    private TextView penaltyHeader;

    /**
     * Plain header texts saved once in saveLabels; every click writes them back before it adds a
     * new arrow.
     */
    private CharSequence placeLabel;
    private CharSequence teamLabel;
    private CharSequence homeLabel;
    private CharSequence awayLabel;
    private CharSequence goalsLabel;
    private CharSequence penaltyLabel;
    private CharSequence apgLabel;

    private ListView listView;
    /**
     * null until a load delivers at least one row, since showGoalhunters creates the adapter only
     * in that case.
     */
    private GoalhunterAdapter adapter;

    /**
     * Sort field of the last header click; before any click it is null and refresh still hands it
     * to GoalhunterComparator.
     */
    GoalhunterSortField sortKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the assignment to rootView have to come before showGoalhunters, which
        // looks up its views in rootView.
        rootView = inflater.inflate(R.layout.fragment_stats_goalhunter, container, false);
        showGoalhunters(activity.getGoalhunters());
        // Runs after the list is filled, and it ends with saveLabels, so the texts are saved
        // before any arrow is added.
        bindHeaders(rootView);

        return rootView;
    }

    public void refresh() {
        // A reload with rows replaces the adapter, so the last chosen order is applied again to
        // the new list below.
        showGoalhunters(activity.getGoalhunters());
        // Without rows no adapter was ever made, and there is nothing to sort.
        if (adapter == null) return;
        java.util.Collections.sort(adapter.getGoalhunters(), new GoalhunterComparator(sortKey));
        adapter.notifyDataSetChanged();
    }

    /**
     * With at least one row, a new GoalhunterAdapter is attached and the table replaces the empty
     * message. With none, the empty message replaces the table and the earlier adapter, if any,
     * stays in the field.
     */
    private void showGoalhunters(List<Goalhunter> goalhunters) {
        if (goalhunters.size() > 0) {
            listView = (ListView) rootView.findViewById(R.id.goalhunter_list_view);
            adapter = new GoalhunterAdapter(activity, goalhunters);
            listView.setAdapter(adapter);
            rootView.findViewById(R.id.goalhunter_table).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.goalhunter_table_empty_message).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.goalhunter_table).setVisibility(View.GONE);
            rootView.findViewById(R.id.goalhunter_table_empty_message).setVisibility(View.VISIBLE);
        }
    }

    private void bindHeaders(View rootView) {
        // Every header except the team header is used without a null check, so the layout has to
        // provide it; the team header alone is optional.
        placeHeader = (TextView) rootView.findViewById(R.id.goalhunter_table_header_place);
        placeHeader.setOnClickListener(this);

        teamHeader = (TextView) rootView.findViewById(R.id.goalhunter_table_header_team);
        if (null != teamHeader) {
            teamHeader.setOnClickListener(this);
        }

        goalsHeader = (TextView) rootView.findViewById(R.id.goalhunter_table_header_goals);
        goalsHeader.setOnClickListener(this);

        homeHeader = (TextView) rootView.findViewById(R.id.goalhunter_table_header_home);
        homeHeader.setOnClickListener(this);

        awayHeader = (TextView) rootView.findViewById(R.id.goalhunter_table_header_away);
        awayHeader.setOnClickListener(this);

        penaltyHeader = (TextView) rootView.findViewById(R.id.goalhunter_table_header_penalty);
        penaltyHeader.setOnClickListener(this);

        apgHeader = (TextView) rootView.findViewById(R.id.goalhunter_table_header_apg);
        apgHeader.setOnClickListener(this);

        // Reads each header's text, so it must follow all the lookups above.
        saveLabels();
    }

    @Override
    public void onClick(View view) {
        String upArrow = activity.getString(R.string.arrow_up);
        String downArrow = activity.getString(R.string.arrow_down);

        // This listener is set only on the TextView headers in bindHeaders, so the cast holds.
        TextView headerView = (TextView) view;

        Logger.logWarn("StatsGoalhunterFragment", "onClick on view " + headerView.getText());

        // Resets every header before marking the clicked one. Example: clicking home and then
        // penalty leaves home with its plain label and penalty with the down arrow in front of its
        // label.
        restoreLabels();

        switch (view.getId()) {
            case R.id.goalhunter_table_header_place:
                sortKey = GoalhunterSortField.RANK;
                placeHeader.setText(upArrow + placeLabel);
                break;

            case R.id.goalhunter_table_header_team:
            {
                // Do not perform the sorting code below! Show
                // team picker dialog fragment and exit instead.
                new TeamPickerDialogFragment().show(getFragmentManager(), "TeamPickerDialog");
                return;
            }

            case R.id.goalhunter_table_header_goals:
                sortKey = GoalhunterSortField.RANK;
                goalsHeader.setText(downArrow + goalsLabel);
                break;

            case R.id.goalhunter_table_header_home:
                sortKey = GoalhunterSortField.HOME;
                homeHeader.setText(downArrow + homeLabel);
                break;

            case R.id.goalhunter_table_header_away:
                sortKey = GoalhunterSortField.AWAY;
                awayHeader.setText(downArrow + awayLabel);
                break;

            case R.id.goalhunter_table_header_penalty:
                sortKey = GoalhunterSortField.PENALTY;
                penaltyHeader.setText(downArrow + penaltyLabel);
                break;

            case R.id.goalhunter_table_header_apg:
                sortKey = GoalhunterSortField.PER_GAME;
                apgHeader.setText(downArrow + apgLabel);
                break;

            default:
                // For an unknown id nothing is sorted and sortKey keeps its value, while the
                // labels stay restored.
                return;
        }

        // Reorders the adapter's list in place, and notifyDataSetChanged makes the ListView show
        // the new order.
        java.util.Collections.sort(adapter.getGoalhunters(), new GoalhunterComparator(sortKey));
        adapter.notifyDataSetChanged();
    }

    /**
     * When the team header is absent, teamLabel remains null, and restoreLabels skips it by the
     * same check.
     */
    private void saveLabels() {
        placeLabel = placeHeader.getText();
        if (null != teamHeader) {
            teamLabel = teamHeader.getText();
        }
        goalsLabel = goalsHeader.getText();
        homeLabel = homeHeader.getText();
        awayLabel = awayHeader.getText();
        penaltyLabel = penaltyHeader.getText();
        apgLabel = apgHeader.getText();
    }

    private void restoreLabels() {
        placeHeader.setText(placeLabel);
        if (null != teamHeader) {
            teamHeader.setText(teamLabel);
        }
        goalsHeader.setText(goalsLabel);
        homeHeader.setText(homeLabel);
        awayHeader.setText(awayLabel);
        penaltyHeader.setText(penaltyLabel);
        apgHeader.setText(apgLabel);
    }

    @Override
    public void onTeamNameSelected(String teamName) {
        // The adapter's Filter works asynchronously and applies its result to the adapter once
        // filtering finishes.
        adapter.getFilter().filter(teamName);
    }
}
