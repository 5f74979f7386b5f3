/*
 * Hands an asynchronously loaded player back to a player profile fragment. A successful result is
 * stored on the fragment and reported as a tracking event with the player's full name and the
 * title given at construction, while a failure is only logged.
 */
package com.allevo.ranmagazin.deeplink;

import android.content.Context;

import com.allevo.ranmagazin.data.DataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerWithNameFull;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.Logger;

/**
 * Callback which receives a PlayerWithNameFull, assigns it to the fragment's field
 * {@link PlayerProfilePhoneFragment#fullPlayer} and tracks the deeplink event.
 */
class PlayerDeeplinkCallback implements DataCallback {

    final PlayerProfilePhoneFragment owner;
    final Context context;
    final String title;


    PlayerDeeplinkCallback(PlayerProfilePhoneFragment owner, Context context, String title) {
        this.owner = owner;
        this.context = context;
        this.title = title;
    }

    @Override
    public void onSuccess(final Object object) {
        // The tracking call below reads the name from this field, so the assignment must come
        // first; a result of any other type throws ClassCastException here.
        owner.fullPlayer = (PlayerWithNameFull) object;
        EventTracker.getInstance(context).trackEvent("Spielerprofil Deeplink Subnavi",
                "Spielername", owner.fullPlayer.getNameFull(),
                "Titel", title);
    }

    @Override
    public void onError(final DataException exception) {
        Logger.logException("RAN_MAGAZIN", exception);
    }
}
