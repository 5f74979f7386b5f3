/*
 * Holds a row's name and subtitle text views, together with the TeamAwardsAdapter that created it.
 */
package com.allevo.ranmagazin.adapters;

import android.widget.TextView;

class TextViewHolder {
    public TextView nameView;
    public TextView subtitleView;
    final TeamAwardsAdapter activity;

    TextViewHolder(TeamAwardsAdapter activity) {
        this.activity = activity;
    }
}
