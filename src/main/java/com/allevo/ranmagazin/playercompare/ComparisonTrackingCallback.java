/*
 * Receives the result of the pair query that PlayerProfileFragment.loadPlayerTeams issues for two
 * PlayerWithTeam ids. It records the comparison as an analytics event carrying both full names,
 * plus a screen view. Load errors are only logged, and progress is ignored.
 */
package com.allevo.ranmagazin.playercompare;

import android.content.Context;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerWithTeam;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

class ComparisonTrackingCallback implements ListDataCallback {

    final PlayerProfileFragment fragment;
    /**
     * Application context from the fragment, used only to reach the two trackers.
     */
    final Context               context;

    ComparisonTrackingCallback(PlayerProfileFragment fragment, Context applicationContext) {
        this.fragment = fragment;
        this.context = applicationContext;
    }

    @Override
    public void onLoaded(List result) {
        // Requires at least two entries in the order of the pairs list: the left player at index 0
        // and the right player at index 1.
        PlayerWithTeam player1 = (PlayerWithTeam) result.get(0);
        PlayerWithTeam player2 = (PlayerWithTeam) result.get(1);

        EventTracker.getInstance(context)
                    .trackEvent("Spielervergleich", "Spielername 1", player1.getNameFull(), "Spielername 2",
                                player2.getNameFull());

        ScreenTracker.getInstance(context).trackScreen("Spielervergleich");
    }

    @Override
    public void onError(DataException e) {
        Logger.logException("RAN_MAGAZIN", e);
    }

    @Override
    public void onProgress(float progress) {

    }
}
