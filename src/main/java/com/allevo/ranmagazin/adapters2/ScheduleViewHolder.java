/*
 * Caches the views of one schedule row so a recycled row is rebound without looking up each view
 * again. ScheduleAdapter stores it as the row's tag.
 */
package com.allevo.ranmagazin.adapters2;

import android.widget.ImageView;
import android.widget.TextView;

class ScheduleViewHolder {

    final ScheduleAdapter adapter;
    ScheduleViewHolder(ScheduleAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView date;
    public TextView weekday;
    public TextView homeTeam;
    public TextView awayTeam;
    public ImageView homeEmblem;
    public ImageView awayEmblem;
    public TextView score;
}
