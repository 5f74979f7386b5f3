/*
 * Shows the hosting activity's card statistics as a list with tappable column headers.
 * onCreateView fills the list through showCards and then binds the headers, and saveLabels keeps
 * their original texts for later. A header tap restores every label, marks the tapped header with
 * an arrow, stores the matching field in sortKey and sorts the adapter's list in place. refresh
 * rebuilds the list and applies that sortKey again. The team header instead opens a team picker,
 * and the chosen name comes back through onTeamNameSelected to filter the adapter.
 */
package com.allevo.ranmagazin.fragments.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.allevo.ranmagazin.adapters2.CardsTableAdapter;
import com.allevo.ranmagazin.data.models.sql.Cards;
import com.allevo.ranmagazin.data.sorting.CardsComparator;
import com.allevo.ranmagazin.data.sorting.CardsSortField;
import com.allevo.ranmagazin.teams.StatsFragment;
import com.allevo.ranmagazin.teams.TeamNameListener;
import com.allevo.ranmagazin.teams.TeamPickerDialogFragment;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

import de.ran.ranmagazin.R;

public class CardsStatsFragment extends StatsFragment implements View.OnClickListener, TeamNameListener {
    /**
     * Kept so showCards can look up the table, list and empty-message views again on every
     * refresh, not only during onCreateView.
     */
    private View rootView;

    private TextView placeHeader;
    private TextView gamesHeader;
    private TextView teamHeader;
    private TextView redHeader;
    private TextView sumHeader;
    private TextView yellowHeader;
    private TextView yellowRedHeader;

    /**
     * Header texts as inflated, without arrows; restoreLabels writes them back so that only the
     * most recently tapped header carries an arrow.
     */
    private CharSequence placeLabel;
    private CharSequence teamLabel;
    private CharSequence gamesLabel;
    private CharSequence redLabel;
    private CharSequence yellowRedLabel;
    private CharSequence yellowLabel;
    private CharSequence sumLabel;

    private ListView listView;
    /**
     * Stays null while no load has had rows, because showCards only creates an adapter for a
     * non-empty list.
     */
    private CardsTableAdapter adapter;

    /**
     * Last chosen sort field; it is null until a header is tapped, and refresh passes it to a new
     * comparator even in that state.
     */
    CardsSortField sortKey;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before showCards runs, since that method finds its views
        // through this field.
        rootView = inflater.inflate(R.layout.fragment_stats_cards, container, false);
        showCards(activity.getCards());
        // Bound after the list is set up; the saveLabels call at the end captures every header
        // text before any arrow is prefixed.
        bindHeaders(rootView);

        return rootView;
    }

    public void refresh() {
        // Builds a new adapter from the activity's current list when it has rows, then sorts by
        // the last chosen field so a reload keeps the order the user picked.
        showCards(activity.getCards());
        // Without rows no adapter was ever made, and there is nothing to sort.
        if (adapter == null) return;
        java.util.Collections.sort(adapter.getCards(), new CardsComparator(sortKey));
        adapter.notifyDataSetChanged();
    }

    /**
     * Picks the visible view by row count: with one or more rows a new adapter is attached and the
     * table is shown; with zero rows the table is hidden, the empty message is shown, and listView
     * and adapter keep their previous values.
     */
    private void showCards(List<Cards> cards) {
        if (cards.size() > 0) {
            listView = (ListView) rootView.findViewById(R.id.cards_list_view);
            adapter = new CardsTableAdapter(activity, cards);
            listView.setAdapter(adapter);
            rootView.findViewById(R.id.cards_table).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.cards_table_empty_message).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.cards_table).setVisibility(View.GONE);
            rootView.findViewById(R.id.cards_table_empty_message).setVisibility(View.VISIBLE);
        }
    }

    private void bindHeaders(View rootView) {
        // All headers except the team header are dereferenced without a check, so the layout must
        // contain them; only the team header may be missing.
        placeHeader = (TextView) rootView.findViewById(R.id.cards_table_header_place);
        placeHeader.setOnClickListener(this);

        teamHeader = (TextView) rootView.findViewById(R.id.cards_table_header_team);
        if (null != teamHeader) {
            teamHeader.setOnClickListener(this);
        }

        gamesHeader = (TextView) rootView.findViewById(R.id.cards_table_header_games);
        gamesHeader.setOnClickListener(this);

        redHeader = (TextView) rootView.findViewById(R.id.cards_table_header_red);
        redHeader.setOnClickListener(this);

        yellowRedHeader = (TextView) rootView.findViewById(R.id.cards_table_header_yellow_red);
        yellowRedHeader.setOnClickListener(this);

        yellowHeader = (TextView) rootView.findViewById(R.id.cards_table_header_yellow);
        yellowHeader.setOnClickListener(this);

        sumHeader = (TextView) rootView.findViewById(R.id.cards_table_header_sum);
        sumHeader.setOnClickListener(this);

        // Must come after every header is found, because it reads each header's current text.
        saveLabels();
    }

    @Override
    public void onClick(View view) {
        String upArrow = activity.getString(R.string.arrow_up);
        String downArrow = activity.getString(R.string.arrow_down);

        // The cast holds because bindHeaders registers this listener only on TextView headers.
        TextView headerView = (TextView) view;

        Logger.logWarn("StatsCardsFragment", "onClick on view " + headerView.getText());

        // Clears the arrow from the previously tapped header first. Example: after tapping games
        // and then red, games shows its plain label again and red shows the down arrow followed by
        // its label.
        restoreLabels();

        switch (view.getId()) {
            case R.id.cards_table_header_place:
                sortKey = CardsSortField.RANK;
                placeHeader.setText(upArrow + placeLabel);
                break;

            case R.id.cards_table_header_team:
            {
                // Do not perform the sorting code below! Show
                // team picker dialog fragment and exit instead.
                new TeamPickerDialogFragment().show(getFragmentManager(), "TeamPickerDialog");
                return;
            }

            case R.id.cards_table_header_games:
                sortKey = CardsSortField.GAMES;
                gamesHeader.setText(downArrow + gamesLabel);
                break;

            case R.id.cards_table_header_red:
                sortKey = CardsSortField.RED;
                redHeader.setText(downArrow + redLabel);
                break;

            case R.id.cards_table_header_yellow_red:
                sortKey = CardsSortField.SECOND_YELLOW;
                yellowRedHeader.setText(downArrow + yellowRedLabel);
                break;

            case R.id.cards_table_header_yellow:
                sortKey = CardsSortField.YELLOW;
                yellowHeader.setText(downArrow + yellowLabel);
                break;

            case R.id.cards_table_header_sum:
                sortKey = CardsSortField.CARDS_TOTAL;
                sumHeader.setText(downArrow + sumLabel);
                break;

            default:
                // An unknown id leaves sortKey and the list as they were, although the labels have
                // already been restored above.
                return;
        }

        // Sorts the adapter's backing list in place; notifyDataSetChanged is what makes the
        // ListView redraw its rows in the new order.
        java.util.Collections.sort(adapter.getCards(), new CardsComparator(sortKey));
        adapter.notifyDataSetChanged();
    }

    /**
     * teamLabel stays null when the layout has no team header, which matches the null check in
     * restoreLabels.
     */
    private void saveLabels() {
        placeLabel = placeHeader.getText();
        if (null != teamHeader) {
            teamLabel = teamHeader.getText();
        }
        gamesLabel = gamesHeader.getText();
        redLabel = redHeader.getText();
        yellowRedLabel = yellowRedHeader.getText();
        yellowLabel = yellowHeader.getText();
        sumLabel = sumHeader.getText();
    }

    private void restoreLabels() {
        placeHeader.setText(placeLabel);
        if (null != teamHeader) {
            teamHeader.setText(teamLabel);
        }
        gamesHeader.setText(gamesLabel);
        redHeader.setText(redLabel);
        yellowRedHeader.setText(yellowRedLabel);
        yellowHeader.setText(yellowLabel);
        sumHeader.setText(sumLabel);
    }

    @Override
    public void onTeamNameSelected(String teamName) {
        // Android's Filter runs the filtering off the calling thread and publishes the result to
        // the adapter afterwards, so the list updates asynchronously.
        adapter.getFilter().filter(teamName);
    }
}
