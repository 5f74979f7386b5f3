/*
 * Caches the views of one team row of the season table for Season1516TableAdapter, from place and
 * emblem through results to points; each view stays null until the adapter assigns it.
 */
package com.allevo.ranmagazin.adapters2;

import android.widget.ImageView;
import android.widget.TextView;

class Season1516ViewHolder {
    final Season1516TableAdapter adapter;
    Season1516ViewHolder(Season1516TableAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView place;
    public ImageView emblem;
    public TextView team;
    public TextView games;
    public TextView wins;
    public TextView draws;
    public TextView losses;
    public TextView goals;
    public TextView difference;
    public TextView points;
}
