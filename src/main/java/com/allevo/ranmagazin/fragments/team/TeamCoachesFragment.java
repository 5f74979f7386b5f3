/*
 * Splits the current team's coaches by position string and shows head coaches and assistant
 * coaches in two grids. loadCoaches sorts the list it gets from TeamActivity. populateGrid pads an
 * incomplete last row, installs a CoachAdapter and sets each grid's height to a fixed amount per
 * row of three.
 */
package com.allevo.ranmagazin.fragments.team;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.adapters.CoachAdapter;
import com.allevo.ranmagazin.data.models.CoachForTeams;
import com.allevo.ranmagazin.util.ImageHelper;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.List;

public class TeamCoachesFragment extends Fragment {

    protected TeamActivity teamActivity;
    private   GridView     coachesGrid;
    private   GridView     assistantCoachesGrid;
    private   TextView     assistantHeaderView;
    private   View         rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity supplies getTeam and serves as the adapter context; the host must be a
        // TeamActivity.
        teamActivity = (TeamActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.teams_lineup_coaches, container, false);

        coachesGrid = (GridView) rootView.findViewById(R.id.grid_view_coach);
        assistantCoachesGrid = (GridView) rootView.findViewById(R.id.grid_view_assistant_coach);
        assistantHeaderView = (TextView) rootView.findViewById(R.id.assistantCoachesHeaderView);

        loadCoaches();

        return rootView;
    }

    public void loadCoaches() {
        List<CoachForTeams> playerList = teamActivity.getTeam().getCoaches();
        List<CoachForTeams> keeper     = new ArrayList<>();
        List<CoachForTeams> defenders  = new ArrayList<>();

        // Entries whose position is neither "coach" nor "assistant-coach" are dropped; the list
        // named keeper collects coaches and the list named defenders collects assistants.
        for (CoachForTeams person : playerList) {
            switch (person.getPosition().getPosition()) {
                case "coach":
                    keeper.add(person);
                    break;
                case "assistant-coach":
                    defenders.add(person);
                    break;
            }
        }

        populateGrid(keeper, coachesGrid);

        // With no assistants, the header is hidden and the assistant grid gets no adapter or
        // height at all.
        if (defenders.size() == 0) {
            assistantHeaderView.setVisibility(View.GONE);
        } else {
            populateGrid(defenders, assistantCoachesGrid);
        }

    }

    /**
     * Mutates the given list. With 4 coaches, null goes in at index 3, giving [a, b, c, null, d],
     * so the last coach sits in the middle column; with 5 it gives [a, b, c, d, null, e]. Lists of
     * three or fewer, and multiples of three, are left unchanged.
     */
    private void populateGrid(List<CoachForTeams> position, GridView grid) {
        // Incomplete last row: insert an empty cell before the last entry
        if (position.size() % 3 != 0 && position.size() > 3) {
            position.add(position.size() - 1, null);
        }

        grid.setAdapter(new CoachAdapter(teamActivity, position));
        // Rows are counted after the padding cell is inserted, so 5 coaches become 6 cells and 2
        // rows, at 220 dp each on tablets.
        int rowCount      = (int) Math.ceil(position.size() / 3.0);
        int heightPx      = rowCount * (int) ImageHelper.dpToPx(220, teamActivity);

        if (((DrawerBaseActivity) getActivity()).isTablet()) {
            grid.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        } else {
            // Phones use 140 dp per row; for example, 2 rows at density 3 give 2 × 420 = 840 px.
            int rows   = (int) Math.ceil(position.size() / 3.0);
            int height = rows * (int) ImageHelper.dpToPx(140, teamActivity);
            grid.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        // With three or fewer entries, the column count equals the entry count, so a single coach
        // takes the whole row.
        if (position.size() <= 3) {
            grid.setNumColumns(position.size());
        }

        grid.invalidate();
        rootView.invalidate();
    }
}
