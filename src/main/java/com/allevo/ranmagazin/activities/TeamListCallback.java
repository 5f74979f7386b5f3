/*
 * Prepares the team picker for StatsActivity from a loaded team list: two clubs are removed by
 * full name, the rest are sorted by name without regard to case, and an "all teams" entry is
 * placed first before the list is wrapped in a TeamSelectionAdapter.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.adapters.TeamSelectionAdapter;
import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.team.TeamSelection;

import de.ran.ranmagazin.R;

import java.util.Collections;
import java.util.List;

class TeamListCallback implements ListDataCallback {

    final StatsActivity activity;

    TeamListCallback(final StatsActivity statsActivity) {
        this.activity = statsActivity;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onError(DataException exception) {
    }

    @Override
    public void onLoaded(List items) {
        // Ingolstadt und Darmstadt aus der Liste entfernen.
        for (int i = 0; i < items.size(); i++) {
            if (((TeamSelection) items.get(i)).getNameFull().equals("FC Ingolstadt 04")) {
                items.remove(i);
                // Stepping i back after a removal keeps the next element from being skipped:
                // removing index 2 shifts the old index 3 into 2, which the loop then checks.
                i--;
            }

            else if (((TeamSelection) items.get(i)).getNameFull().equals("SV Darmstadt 98")) {
                items.remove(i);
                i--;
            }
        }

        Collections.sort(items, new TeamSelectionComparator(this));

        //Wir wollen Alle Vereine an erster Stelle haben.
        TeamSelection allTeams = new TeamSelection();
        allTeams.setNameFull(activity.context.getString(R.string.all_teams));
        allTeams.setNameDflFull(activity.context.getString(R.string.all_teams));
        // Added after sorting so it stays at index 0; the list must accept insertion.
        items.add(0, allTeams);

        activity.listAdapter = new TeamSelectionAdapter(activity.context, items, R.layout.view_stats_team_item, true);
    }

}
