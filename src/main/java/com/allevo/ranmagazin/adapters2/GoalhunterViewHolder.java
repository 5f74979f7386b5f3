/*
 * Holds the views of one row of a goal table (place, player, team, goal counts) with the
 * GoalhunterAdapter it was made for, so the adapter can refill a reused row.
 */
package com.allevo.ranmagazin.adapters2;

import android.widget.ImageView;
import android.widget.TextView;

class GoalhunterViewHolder {
    final GoalhunterAdapter adapter;
    GoalhunterViewHolder(GoalhunterAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView place;
    public ImageView portrait;
    public TextView playerName;
    public ImageView emblem;
    public TextView teamName;
    public TextView goals;
    public TextView home;
    public TextView away;
    public TextView penalty;
    public TextView goalsPerGame;
}
