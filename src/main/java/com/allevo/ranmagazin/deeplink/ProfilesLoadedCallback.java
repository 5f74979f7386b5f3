/*
 * Handles the two-profile load for a comparison on ArticleActivity. It clears the loading flag,
 * binds both profiles side by side and keeps the first as the current profile; errors clear the
 * flag and are logged.
 */
package com.allevo.ranmagazin.deeplink;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

class ProfilesLoadedCallback implements ListDataCallback<PlayerProfile> {

    final ArticleActivity controller;

    ProfilesLoadedCallback(ArticleActivity controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded(List<PlayerProfile> profiles) {
        controller.isLoading = false;
        // The list must hold at least two profiles; index 0 is the left side.
        controller.bindComparison(profiles.get(0), profiles.get(1));
        controller.profile = profiles.get(0);
    }

    @Override
    public void onError(DataException e) {
        controller.isLoading = false;
        Logger.logException("RAN_MAGAZIN", e);
    }

    @Override
    public void onProgress(float progress) {

    }
}
