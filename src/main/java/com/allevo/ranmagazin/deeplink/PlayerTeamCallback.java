/*
 * On a successful PlayerWithTeam load, it sends one tracking event carrying the player's team name
 * and full name. It changes nothing on the fragment or its views. Errors are only logged.
 */
package com.allevo.ranmagazin.deeplink;

import android.content.Context;

import com.allevo.ranmagazin.data.DataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerWithTeam;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.Logger;

class PlayerTeamCallback implements DataCallback {
    final Context                 context;
    final PlayerProfilePhoneFragment fragment;

    PlayerTeamCallback(PlayerProfilePhoneFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onSuccess(final Object data) {
        // The result is cast to PlayerWithTeam, matching the model class that loadPlayerTeam
        // requested, and the team object is read for its full name.
        final PlayerWithTeam player = (PlayerWithTeam) data;
        String playerName = player.getNameFull();
        String teamName = player.getTeam().getNameFull();
        // Uses the application context captured at request time, so the event can be sent without
        // asking the fragment for its activity.
        EventTracker.getInstance(context).trackEvent("Spielerprofil",
                                   "Vereinsname",
                                   teamName,
                                   "Spielername",
                                   playerName);
    }

    @Override
    public void onError(DataException e) {
        Logger.logException("RAN_MAGAZIN", e);
    }
}
