/*
 * Plain holder caching a group header's container and two text views.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;
import android.widget.TextView;

class GroupHeaderViewHolder {
    View container;
    TextView primaryText;
    TextView secondaryText;

}
