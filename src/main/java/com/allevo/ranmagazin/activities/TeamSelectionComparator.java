/*
 * Orders team selections by full name, ignoring case, for sorting the team list; both arguments
 * must be TeamSelection objects, since they are cast.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.team.TeamSelection;

import java.util.Comparator;

class TeamSelectionComparator implements Comparator {

    final TeamListCallback callback;

    TeamSelectionComparator(final TeamListCallback teamListCallback) {
        this.callback = teamListCallback;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareNames((TeamSelection) first, (TeamSelection) second);
    }

    public int compareNames(TeamSelection team1, TeamSelection team2) {
        return team1.getNameFull().compareToIgnoreCase(team2.getNameFull());
    }

}
