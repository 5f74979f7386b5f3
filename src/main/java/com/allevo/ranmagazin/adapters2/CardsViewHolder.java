package com.allevo.ranmagazin.adapters2;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * portraitImage and teamText are set only on tablets and stay null on phones.
 */
class CardsViewHolder {
    final CardsTableAdapter adapter;
    CardsViewHolder(CardsTableAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView placeText;
    public ImageView portraitImage;
    public TextView playerText;
    public ImageView emblemImage;
    public TextView teamText;
    public TextView gamesText;
    public TextView redText;
    public TextView yellowRedText;
    public TextView yellowText;
    public TextView sumText;
}
