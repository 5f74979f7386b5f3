/*
 * Caches the four views of one transfer news row, so TransferNewsAdapter can reach them again
 * through the row's tag.
 */
package com.allevo.ranmagazin.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {
    public ImageView image;
    public ImageView lockIcon;
    public TextView timeField;
    public TextView title;
    final TransferNewsAdapter adapter;

    NewsViewHolder(TransferNewsAdapter adapter) {
        this.adapter = adapter;
    }
}
