/*
 * Shows a picker for choosing the second player of a comparison against a fixed left player, taken
 * from the playerLeft query parameter of the uri argument. onCreateView inflates the layout, wires
 * the close button and search box, then starts an async chain: the left player is loaded,
 * TeamsLoadCallback queries the teams, and TeamsSortCallback fills teams, adapter and both list
 * views. Picking a player opens the comparison screen for the two ids.
 */
package com.allevo.ranmagazin.deeplink;

import android.net.Uri;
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
import com.allevo.ranmagazin.adapters.PlayerSelectListener;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerWithImageAndName;
import com.allevo.ranmagazin.data.models.team.TeamWithPlayers;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.Condition;
import com.allevo.ranmagazin.util.Logger;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.List;

public class PlayerComparisonSelectFragment extends Fragment implements PlayerSelectListener, Condition {

    /**
     * TeamsSortCallback replaces this list wholesale once the teams load; it is empty until then.
     */
    List<TeamWithPlayers> teams = new ArrayList<>();
    ExpandableListView teamsList;
    ListView playersList;
    RANApplication app;
    /**
     * TeamsSortCallback sets this; it is null until the teams query completes.
     */
    PlayerListAdapter adapter;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_player_comparison_select, container, false);

        teamsList = (ExpandableListView) rootView.findViewById(R.id.teams_with_players_list);
        playersList = (ListView)rootView.findViewById(R.id.filtered_players_list);
        ViewSwitcher switcher = (ViewSwitcher)rootView.findViewById(R.id.search_view_switcher);
        // app must be set before loadTeams runs, because TeamsLoadCallback reads its premium flag.
        app = (RANApplication) getActivity().getApplicationContext();

        rootView.findViewById(R.id.button_close).setOnClickListener(new CloseClickListener(this));
        ((EditText)rootView.findViewById(R.id.searchbox)).addTextChangedListener(new SearchTextWatcher(this, switcher));

        loadTeams();

        return rootView;
    }

    private void loadTeams() {
        try {
            LocalDataSource.getInstance(getActivity().getApplicationContext())
                    .loadModelAsync(getLeftPlayerId(), PlayerWithImageAndName.class, new TeamsLoadCallback(this));
        } catch (DataException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }

    @Override
    public void onResume() {
        // Clears the search box each time the fragment resumes, so text typed earlier is not kept.
        super.onResume();
        ((EditText) rootView.findViewById(R.id.searchbox)).setText("");
    }

    @Override
    public void onPlayerSelected(String playerId) {
        AppUtils.openPlayerComparison(getActivity(), getLeftPlayerId(), playerId);
    }

    /**
     * Reads the arguments on every call, so they must hold a Uri under "uri"; getQueryParameter
     * returns null when playerLeft is absent.
     */
    final String getLeftPlayerId() {
        Uri uri = getArguments().getParcelable("uri");
        return uri.getQueryParameter("playerLeft");
    }

    /**
     * As a Condition, each check opens the left player's detail screen as a side effect and always
     * reports true.
     */
    @Override
    public boolean isEnabled() {

        AppUtils.openPlayerDetail(getActivity(), getLeftPlayerId());
        return true;
    }
}
