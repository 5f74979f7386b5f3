/*
 * Caches the views of one scorer row for reuse. portrait and teamName are filled only on tablets
 * and stay null on phones.
 */
package com.allevo.ranmagazin.adapters2;

import android.widget.ImageView;
import android.widget.TextView;

class ScorerViewHolder {
    final ScorerAdapter adapter;
    ScorerViewHolder(ScorerAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView place;
    public ImageView portrait;
    public TextView playerName;
    public ImageView emblem;
    public TextView teamName;
    public TextView goals;
    public TextView assists;
    public TextView points;
}
