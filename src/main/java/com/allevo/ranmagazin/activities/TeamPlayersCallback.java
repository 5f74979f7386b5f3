package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;

import java.util.List;

class TeamPlayersCallback implements ListDataCallback {

    final TeamActivity activity;

    TeamPlayersCallback(final TeamActivity teamActivity) {
        this.activity = teamActivity;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onError(DataException exception) {
    }

    @Override
    public void onLoaded(List items) {
        // The players are stored first so that refreshTransfers reads them. Without a fragment, only
        // the data is kept.
        activity.setTransfers(items);
        if (activity.transfersFragment != null) {
            activity.transfersFragment.refreshTransfers();
        }
    }

}
