/*
 * Gives Gson the full generic type List<Season1516Table>, which this subclass keeps despite
 * erasure, for deserializing such lists.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.sql.Season1516Table;

import java.util.List;

class Season1516TableTypeToken extends com.google.gson.reflect.TypeToken<List<Season1516Table>> {

    final StatsActivity activity;

    Season1516TableTypeToken(final StatsActivity statsActivity) {
        this.activity = statsActivity;
    }

}
