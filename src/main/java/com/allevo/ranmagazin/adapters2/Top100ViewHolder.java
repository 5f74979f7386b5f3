/*
 * Holder caching one top-100 row's views; portraitImage and teamText are filled only on tablets
 * and stay null on phones.
 */
package com.allevo.ranmagazin.adapters2;

import android.widget.ImageView;
import android.widget.TextView;

class Top100ViewHolder {
    final Top100Adapter adapter;
    public TextView placeText;
    public TextView playerText;
    public TextView rankText;
    public ImageView emblemImage;
    public ImageView portraitImage;
    public TextView teamText;

    Top100ViewHolder(final Top100Adapter adapterIn) {
        this.adapter = adapterIn;
    }

}
