/*
 * Takes a loaded list of players and sends one comparison tracking event naming the first two,
 * using the controller's activity for the application context. Load errors are only logged, and
 * progress reports are ignored.
 */
package com.allevo.ranmagazin.deeplink;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerWithTeam;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

class ComparisonTrackingCallback implements ListDataCallback<PlayerWithTeam> {
    final ArticleActivity controller;

    ComparisonTrackingCallback(ArticleActivity controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded(List<PlayerWithTeam> players) {
        // The list must hold at least two entries; element 0 is reported as the first player and
        // element 1 as the second.
        PlayerWithTeam leftPlayer = players.get(0);
        PlayerWithTeam rightPlayer = players.get(1);

        EventTracker.getInstance(controller.getActivity().getApplicationContext())
            .trackEvent(
                "Spielervergleich",
                "Spielername 1", leftPlayer.getNameFull(),
                "Spielername 2", rightPlayer.getNameFull()
            );
    }

    @Override
    public void onError(DataException e) {
        Logger.logException("RAN_MAGAZIN", e);
    }

    @Override
    public void onProgress(float progress) {

    }
}
