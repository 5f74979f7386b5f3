/*
 * Gives Gson the full generic type List<PlayerTop100>, which this subclass keeps despite erasure,
 * for deserializing such lists.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.player.PlayerTop100;

import java.util.List;

class PlayerTop100TypeToken extends com.google.gson.reflect.TypeToken<List<PlayerTop100>> {

    final StatsActivity activity;

    PlayerTop100TypeToken(final StatsActivity statsActivity) {
        this.activity = statsActivity;
    }

}
