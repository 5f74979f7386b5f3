/*
 * Collects the ids of players loaded during startup into the static AppConfig.pendingIds; errors
 * and progress are ignored.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.sql.UnlockedPlayers;
import com.allevo.ranmagazin.util.AppConfig;

import java.util.List;

class UnlockedPlayersCallback implements ListDataCallback<UnlockedPlayers> {

    final LoadingActivity activity;

    UnlockedPlayersCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(List<UnlockedPlayers> objects) {
        // Ids are added in list order; an empty list leaves pendingIds unchanged.
        for (UnlockedPlayers player : objects) {
            AppConfig.pendingIds.add(player.getId());
        }
    }

    @Override
    public void onError(DataException e) {

    }

    @Override
    public void onProgress(float progress) {

    }
}
