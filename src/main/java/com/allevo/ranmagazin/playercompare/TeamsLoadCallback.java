/*
 * Receives the team list for PlayerSelectFragment and sorts the teams and their players. It keeps
 * in each team only the players that match the comparison's goalkeeper mode. It then builds both
 * the expandable per-team adapter and a flat, sorted adapter used for search; errors and progress
 * are ignored.
 */
package com.allevo.ranmagazin.playercompare;

import com.allevo.ranmagazin.adapters.PlayerListAdapter;
import com.allevo.ranmagazin.adapters.TeamPlayersAdapter;
import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerWithImageAndName;
import com.allevo.ranmagazin.data.models.team.TeamWithPlayers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class TeamsLoadCallback implements ListDataCallback {

    final PlayerSelectFragment fragment;

    TeamsLoadCallback(PlayerSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List result) {
        // The raw list is treated as teams and sorted in place by the natural order of
        // TeamWithPlayers.
        fragment.teams = result;
        Collections.sort(fragment.teams);

        for (TeamWithPlayers team : fragment.teams) {
            Collections.sort(team.getPlayers());
        }

        // Remove players which don't participate in comparison
        List<TeamWithPlayers> realFilteredTeams = new ArrayList<TeamWithPlayers>(fragment.teams);
        // The list copy is shallow, so setPlayers below changes the same team objects that
        // fragment.teams holds.
        for (TeamWithPlayers team : realFilteredTeams) {
            List<PlayerWithImageAndName> filteredPlayers = new ArrayList<>(team.getPlayers());
            // Iterates the original player list while removing from the copy, so the list being
            // iterated is never modified.
            for (PlayerWithImageAndName player : team.getPlayers()) {
                // Keeps a player only when isGoalkeeper() equals the parent comparison fragment's
                // isSelectable(); for example, a team with one goalkeeper and two field players
                // keeps the two field players when not selectable, and only the goalkeeper when
                // selectable.
                if (player.isGoalkeeper() != ((PlayerComparisonFragment) fragment.getParentFragment()).isSelectable()) {
                    filteredPlayers.remove(player);
                }
            }
            team.setPlayers(filteredPlayers);
        }

        // Insert in ExpandableListAdapter
        fragment.teamsList.setAdapter(
                new TeamPlayersAdapter(fragment.context, realFilteredTeams, fragment.profileFragment));

        // Flatten players and initialize search ListView
        List<PlayerWithImageAndName> players = new ArrayList<>();
        for (TeamWithPlayers team : realFilteredTeams) {
            players.addAll(team.getPlayers());
        }
        // Sorted again after flattening, because the joined list is ordered only within each team.
        Collections.sort(players);

        fragment.playerAdapter = new PlayerListAdapter(fragment.context, players, fragment.profileFragment);
        fragment.playersList.setAdapter(fragment.playerAdapter);
    }

    @Override
    public void onError(DataException e) {
    }

    @Override
    public void onProgress(float progress) {
    }
}
