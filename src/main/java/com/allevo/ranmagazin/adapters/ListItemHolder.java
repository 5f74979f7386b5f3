package com.allevo.ranmagazin.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * List item holder.
 */
final class ListItemHolder {
    /**
     * The title view.
     */
    TextView title;

    /**
     * The image view.
     */
    ImageView image;
}
