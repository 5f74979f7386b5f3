/*
 * Gives Gson the full generic type List<Cards>, which this subclass keeps despite erasure, for
 * deserializing such lists.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.sql.Cards;

import java.util.List;

class CardsTypeToken extends com.google.gson.reflect.TypeToken<List<Cards>> {

    final StatsActivity activity;

    CardsTypeToken(final StatsActivity statsActivity) {
        this.activity = statsActivity;
    }

}
