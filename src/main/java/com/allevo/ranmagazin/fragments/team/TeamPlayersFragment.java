/*
 * Splits the current team's squad by position string into goalkeepers, defenders, midfielders and
 * forwards, and shows each group in its own grid. loadPlayers sorts the list it gets from
 * TeamActivity. populateGrid then pads an incomplete last row, installs a PlayerAdapter and gives
 * each grid a fixed height per row of three.
 */
package com.allevo.ranmagazin.fragments.team;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.adapters.PlayerAdapter;
import com.allevo.ranmagazin.data.models.player.PlayerForTeams;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.List;

public class TeamPlayersFragment extends Fragment {

    protected TeamActivity teamActivity;

    private GridView keeperGrid;
    private GridView defenseGrid;
    private GridView middlefieldGrid;
    private GridView offenseGrid;
    private View     rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity supplies getTeam and serves as the adapter context; the host must be a
        // TeamActivity.
        teamActivity = (TeamActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.teams_lineup_complete, container, false);

        keeperGrid = (GridView) rootView.findViewById(R.id.grid_view_keeper);
        defenseGrid = (GridView) rootView.findViewById(R.id.grid_view_defense);
        middlefieldGrid = (GridView) rootView.findViewById(R.id.grid_view_middlefield);
        offenseGrid = (GridView) rootView.findViewById(R.id.grid_view_offense);

        loadPlayers();

        return rootView;
    }

    public void loadPlayers() {
        List<PlayerForTeams> playerList  = teamActivity.getTeam().getPlayers();
        List<PlayerForTeams> keeper      = new ArrayList<>();
        List<PlayerForTeams> defenders   = new ArrayList<>();
        List<PlayerForTeams> middlefield = new ArrayList<>();
        List<PlayerForTeams> offense     = new ArrayList<>();

        // Players with any other position string go to no grid. An empty group still gets an
        // adapter and a height of zero rows, which is 0 px.
        for (PlayerForTeams person : playerList) {
            switch (person.getPosition().getPosition()) {
                case "goalie":
                    keeper.add(person);
                    break;
                case "defenseman":
                    defenders.add(person);
                    break;
                case "mid-fielder":
                    middlefield.add(person);
                    break;
                case "forward":
                    offense.add(person);
                    break;
            }
        }

        populateGrid(keeper, keeperGrid);
        populateGrid(defenders, defenseGrid);
        populateGrid(middlefield, middlefieldGrid);
        populateGrid(offense, offenseGrid);
    }

    /**
     * Mutates the group list. With 7 defenders (7 % 3 = 1), null goes in at index 6, giving [d1 …
     * d6, null, d7], so the last player sits in the middle column; with 5 it gives [… d4, null,
     * d5].
     */
    private void populateGrid(List<PlayerForTeams> position, GridView grid) {
        // Incomplete last row: insert an empty cell before the last entry
        if (position.size() % 3 != 0 && position.size() > 3) {
            position.add(position.size() - 1, null);
        }

        grid.setAdapter(new PlayerAdapter(teamActivity, position));
        // Rows are counted after padding, so 7 players become 8 cells and ceil(8 / 3) = 3 rows.
        int rowCount      = (int) Math.ceil(position.size() / 3.0);
        int imageHeightPx = rowCount * (int) ImageHelper.dpToPx(200, teamActivity);
        int textHeightPx  = rowCount * (int) ImageHelper.dpToPx(20, teamActivity);
        // Tablets reserve 200 dp of image plus 20 dp of text per row, each truncated to int before
        // multiplying; 3 rows at density 1.5 give 3 × 300 + 3 × 30 = 990 px.
        int heightPx      = imageHeightPx + textHeightPx;
        if (((DrawerBaseActivity) getActivity()).isTablet()) {
            grid.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        } else {
            int rows   = (int) Math.ceil(position.size() / 3.0);
            // Phones use 118 dp per row with no separate text allowance, and unlike the coaches
            // grid, the column count is never changed here.
            int height = rows * (int) ImageHelper.dpToPx(118, teamActivity);
            grid.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        grid.invalidate();
        rootView.invalidate();
    }
}
