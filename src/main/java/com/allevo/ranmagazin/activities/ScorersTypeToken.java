/*
 * Gives Gson the full generic type List<Scorers>, which this subclass keeps despite erasure, for
 * deserializing such lists.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.sql.Scorers;

import java.util.List;

class ScorersTypeToken extends com.google.gson.reflect.TypeToken<List<Scorers>> {

    final StatsActivity activity;

    ScorersTypeToken(final StatsActivity statsActivity) {
        this.activity = statsActivity;
    }

}
