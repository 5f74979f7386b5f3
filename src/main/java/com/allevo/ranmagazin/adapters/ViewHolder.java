/*
 * Groups a title text view and an image view as plain fields.
 */
package com.allevo.ranmagazin.adapters;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView titleView;
	ImageView imageView;
}
