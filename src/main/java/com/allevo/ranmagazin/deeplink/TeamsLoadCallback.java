/*
 * Second step of the picker's load chain. Once the left player is loaded, it records whether that
 * player is a goalkeeper and queries the teams with their players, passing that flag on to
 * TeamsSortCallback. Non-premium users get only one team.
 */
package com.allevo.ranmagazin.deeplink;

import com.allevo.ranmagazin.data.DataCallback;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerWithImageAndName;
import com.allevo.ranmagazin.data.models.team.TeamWithPlayers;
import com.allevo.ranmagazin.util.Logger;

class TeamsLoadCallback implements DataCallback<PlayerWithImageAndName> {
    final PlayerComparisonSelectFragment fragment;

    TeamsLoadCallback(PlayerComparisonSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PlayerWithImageAndName result) {
        try {
            final boolean goalkeeper = result.isGoalkeeper();

            String whereClause = null;

            // without premium only the team with id 56 is queried
            if(!fragment.app.isPremium()) {
                whereClause = "id = 56";
            }

            // A null whereClause applies no filter, so premium users get every team.
            LocalDataSource.getInstance(fragment.getActivity().getApplicationContext())
                    .queryWhereAsync(TeamWithPlayers.class, whereClause, null, new TeamsSortCallback(this, goalkeeper));
        } catch (DataException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }

    /**
     * Errors from loading the left player are dropped, leaving both lists without an adapter.
     */
    @Override
    public void onError(DataException e) {

    }
}
