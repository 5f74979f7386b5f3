/*
 * Handles the end of a single profile load for ArticleActivity. Success and error both clear its
 * loading flag, and season stats are bound only while an activity is attached.
 */
package com.allevo.ranmagazin.deeplink;

import com.allevo.ranmagazin.data.DataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.util.Logger;

/**
 * Stores a single loaded profile. It is displayed only while getActivity() is non-null.
 */
class ProfileLoadedCallback implements DataCallback {
    final ArticleActivity controller;

    ProfileLoadedCallback(ArticleActivity controller){
        this.controller = controller;
    }
    @Override
    public void onSuccess(Object model) {
        controller.isLoading = false;
        controller.profile = (PlayerProfile)model;
        // When no activity is attached, the profile stays stored but nothing is bound.
        if(controller.getActivity() != null){
            controller.bindSeasonStats(controller.profile);
        }
    }

    @Override
    public void onError(DataException e) {
        controller.isLoading = false;
        Logger.logException("RAN_MAGAZIN", e);
    }
}
