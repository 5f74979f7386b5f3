/*
 * Lets the user pick a second player. Teams with their players load asynchronously into
 * TeamsLoadCallback, which fills an expandable per-team list and a flat list used while searching.
 * Text typed in the search box goes to a SearchTextWatcher that is given the view switcher between
 * the two lists, and both adapters receive the grandparent PlayerProfileFragment.
 */
package com.allevo.ranmagazin.playercompare;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.adapters.PlayerListAdapter;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.team.TeamWithPlayers;
import com.allevo.ranmagazin.util.Logger;

import java.util.ArrayList;
import java.util.List;

import de.ran.ranmagazin.R;

public class PlayerSelectFragment extends Fragment {

    View          rootView;
    Context       context;
    /**
     * Replaced by the loaded result in TeamsLoadCallback and empty until then.
     */
    List<TeamWithPlayers> teams = new ArrayList<>();
    ExpandableListView    teamsList;
    ListView              playersList;
    PlayerProfileFragment profileFragment;
    PlayerListAdapter     playerAdapter;

    private RANApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_player_comparison_select, container, false);

        teamsList = (ExpandableListView) rootView.findViewById(R.id.teams_with_players_list);
        playersList = (ListView) rootView.findViewById(R.id.filtered_players_list);

        ViewSwitcher searchSwitcher = (ViewSwitcher) rootView.findViewById(R.id.search_view_switcher);

        app = (RANApplication) getActivity().getApplicationContext();
        context = getActivity();
        // Grandparent: this fragment sits inside the comparison fragment, whose parent is
        // PlayerProfileFragment.
        profileFragment = (PlayerProfileFragment) getParentFragment().getParentFragment();
        ((EditText) rootView.findViewById(R.id.searchbox)).addTextChangedListener(
                new SearchTextWatcher(this, searchSwitcher));

        // Runs on every view creation, after teamsList, playersList, context and profileFragment
        // are set, because the callback uses all of them.
        loadTeams();

        return rootView;
    }

    private void loadTeams() {
        try {
            // Premium users get every team through a null where clause; everyone else gets only
            // the rows that match the fixed id filter.
            String query = app.isPremium() ? null : "id = 56";
            LocalDataSource.getInstance(context).queryWhereAsync(TeamWithPlayers.class, query, null,
                                                                 new TeamsLoadCallback(this));
        } catch (DataException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }

    /**
     * Clearing the search box on each resume also notifies the TextWatcher, so the watcher sees an
     * empty query.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((EditText) rootView.findViewById(R.id.searchbox)).setText("");
    }
}
