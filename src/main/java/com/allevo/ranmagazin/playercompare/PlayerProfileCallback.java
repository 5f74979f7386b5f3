/*
 * Handles the result of a player-with-team load. On success it sends one tracking event carrying
 * the club's and the player's full names, then records a screen view. On failure it only logs the
 * exception and tracks nothing.
 */
package com.allevo.ranmagazin.playercompare;

import android.content.Context;

import com.allevo.ranmagazin.data.DataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerWithTeam;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.util.Logger;

class PlayerProfileCallback implements DataCallback<PlayerWithTeam>
{
    private final Context context;
    private final PlayerProfileFragment host;

    PlayerProfileCallback(PlayerProfileFragment host, Context context)
    {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onSuccess(PlayerWithTeam model)
    {
        String nameFull = model.getNameFull();
        // The loaded model must carry a team, because getTeam() is dereferenced without a check.
        String clubNameFull = model.getTeam().getNameFull();
        EventTracker.getInstance(context).trackEvent("Spielerprofil", "Vereinsname", clubNameFull, "Spielername", nameFull);
        ScreenTracker.getInstance(context).trackScreen("Spielerprofil");
    }

    @Override
    public void onError(DataException exception)
    {
        Logger.logException("RAN_MAGAZIN", exception);
    }
}
