/*
 * Gives Gson the full generic type List<Goalhunter>, which this subclass keeps despite erasure,
 * for deserializing such lists.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.sql.Goalhunter;

import java.util.List;

class GoalhunterTypeToken extends com.google.gson.reflect.TypeToken<List<Goalhunter>> {

    final StatsActivity activity;

    GoalhunterTypeToken(final StatsActivity statsActivity) {
        this.activity = statsActivity;
    }

}
