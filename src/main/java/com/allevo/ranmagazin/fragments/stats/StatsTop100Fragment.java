/*
 * Shows the top-100 player list from StatsActivity in a ListView and lets the user narrow it by
 * team. onCreate caches the host activity, and onCreateView inflates the layout, builds the
 * adapter from the activity's current list and wires the two column headers to onClick. A team
 * name arriving through onTeamNameSelected filters that adapter, and refresh rebuilds the adapter
 * from the activity's data.
 */
package com.allevo.ranmagazin.fragments.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allevo.ranmagazin.activities.StatsActivity;
import com.allevo.ranmagazin.adapters2.Top100Adapter;
import com.allevo.ranmagazin.data.models.player.PlayerTop100;
import com.allevo.ranmagazin.teams.StatsFragment;
import com.allevo.ranmagazin.teams.TeamNameListener;
import com.allevo.ranmagazin.teams.TeamPickerDialogFragment;

import de.ran.ranmagazin.R;

import java.util.List;

public class StatsTop100Fragment extends StatsFragment implements View.OnClickListener, TeamNameListener {

    private StatsActivity statsActivity;
    private View          rootView;
    private ListView      listView;
    private Top100Adapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast once so later callbacks can use the activity directly; a host that is not a
        // StatsActivity makes this throw ClassCastException.
        statsActivity = (StatsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stats_top100, container, false);
        showPlayers(statsActivity.getPlayerTop100());

        View teamHeader = rootView.findViewById(R.id.top100_table_header_team);
        // The null checks let a layout without this header inflate without a crash; the ran-index
        // header below is handled the same way.
        if (teamHeader != null) {
            teamHeader.setOnClickListener(this);
        }

        View ranIndexHeader = rootView.findViewById(R.id.top100_table_header_ran_index);
        if (ranIndexHeader != null) {
            ranIndexHeader.setOnClickListener(this);
        }

        return rootView;
    }

    /**
     * Looks up the list and installs a new adapter on each call, so it needs rootView and works
     * only after onCreateView has run.
     */
    private void showPlayers(List<PlayerTop100> players) {
        listView = (ListView) rootView.findViewById(R.id.top100_list_view);
        adapter = new Top100Adapter(statsActivity, players);
        listView.setAdapter(adapter);
    }

    @Override
    public void onTeamNameSelected(String teamName) {
        // The filter acts on the current adapter only; once refresh installs a new adapter, an
        // earlier team filter no longer applies.
        adapter.getFilter().filter(teamName);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top100_table_header_team) {
            // The picker is shown through this fragment's child fragment manager under the tag
            // "TeamPickerDialog".
            new TeamPickerDialogFragment().show(getChildFragmentManager(), "TeamPickerDialog");
        } else if (v.getId() == R.id.top100_table_header_ran_index) {
            // The popup is anchored to the tapped header view.
            statsActivity.showPopup(v, getString(R.string.textview_playerprofile_ranindex));
        }
    }

    public void refresh() {
        showPlayers(statsActivity.getPlayerTop100());
    }
}
