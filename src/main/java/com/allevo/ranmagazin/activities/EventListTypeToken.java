/*
 * Gives Gson the full generic type List<Event>, which this subclass keeps despite erasure, for
 * deserializing such lists.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.models.Event;

import java.util.List;

class EventListTypeToken extends com.google.gson.reflect.TypeToken<List<Event>> {

    final StatsActivity activity;

    EventListTypeToken(final StatsActivity statsActivity) {
        this.activity = statsActivity;
    }

}
