/*
 * Last step of the picker's load chain. It stores the loaded teams, drops each player whose
 * goalkeeper status differs from the left player's, then fills the grouped list and a flat, sorted
 * list of all remaining players. It writes straight into the fragment's teams, adapter and list
 * fields.
 */
package com.allevo.ranmagazin.deeplink;

import com.allevo.ranmagazin.adapters.PlayerListAdapter;
import com.allevo.ranmagazin.adapters.TeamPlayersAdapter;
import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerWithImageAndName;
import com.allevo.ranmagazin.data.models.team.TeamWithPlayers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TeamsSortCallback implements ListDataCallback<TeamWithPlayers> {
    final TeamsLoadCallback parent;
    final boolean goalkeeper;

    TeamsSortCallback(TeamsLoadCallback parent, boolean goalkeeper) {

        this.parent = parent;
        this.goalkeeper = goalkeeper;
    }

    @Override
    public void onLoaded(List<TeamWithPlayers> result) {
        parent.fragment.teams = result;

        // copy is a new list of the same team objects, so setPlayers below also changes the teams
        // held in fragment.teams.
        final List<TeamWithPlayers> copy = new ArrayList<>(parent.fragment.teams);

        // keep only players with the same goalkeeper status as the left player
        for(TeamWithPlayers t : copy) {
            // Players are removed from a clone while the original is iterated, which avoids a
            // ConcurrentModificationException.
            final List<PlayerWithImageAndName> clone = new ArrayList<>(t.getPlayers());
            for (PlayerWithImageAndName p : t.getPlayers()) {
                if(p.isGoalkeeper() != goalkeeper) {
                    clone.remove(p);
                }
            }
            t.setPlayers(clone);
        }

        parent.fragment.teamsList.setAdapter(new TeamPlayersAdapter(parent.fragment.getActivity(), parent.fragment.teams, parent.fragment));
        Collections.sort(parent.fragment.teams);
        for(TeamWithPlayers twp : parent.fragment.teams) {
            Collections.sort(twp.getPlayers());
        }

        List<PlayerWithImageAndName> allPlayers = new ArrayList<>();
        // copy holds the filtered teams, so allPlayers contains only players matching the
        // goalkeeper flag.
        for(TeamWithPlayers twp : copy)
            allPlayers.addAll(twp.getPlayers());

        Collections.sort(allPlayers);

        parent.fragment.adapter = new PlayerListAdapter(parent.fragment.getActivity(), allPlayers, parent.fragment);

        parent.fragment.playersList.setAdapter(parent.fragment.adapter);
    }

    @Override
    public void onError(DataException e) {

    }

    @Override
    public void onProgress(float progress) {

    }
}
