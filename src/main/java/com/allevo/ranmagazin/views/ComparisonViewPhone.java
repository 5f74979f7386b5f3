/*
 * Inflates the phone layout of the comparison chart into this frame and sets its header from the
 * first styled attribute. It reads the same StyleableAttributes.ComparisonView set as the tablet
 * widget, so both accept the same XML attributes.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.StyleableAttributes;

import de.ran.ranmagazin.R;

/**
 * Phone variant of ComparisonView: displays the phone comparison chart with a header.
 */
public class ComparisonViewPhone extends FrameLayout {
	public ComparisonViewPhone(Context context) {
		super(context);

		initView(null, 0, context);
	}

	public ComparisonViewPhone(Context context, AttributeSet attrs){
		super(context, attrs);

		initView(attrs, 0, context);
	}

	public ComparisonViewPhone(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);

		initView(attrs, defStyle, context);
	}

	private void initView(AttributeSet attrs, int defStyle, Context context) {
		// Uses the ComparisonView attribute set, so the header attribute is shared with the tablet
		// widget.
		final TypedArray values = getContext().obtainStyledAttributes(attrs, StyleableAttributes.ComparisonView, defStyle, 0);

		final String headerText = values.getString(0);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) ;
		// Inflates and attaches the phone layout to this frame, which then becomes the root for
		// the header lookup.
		View rootView = inflater.inflate(R.layout.view_player_comparison_chart_phone, this, true);

		TextView headerTextView = (TextView) rootView.findViewById(R.id.header);
		headerTextView.setText(headerText);

		// Releases the TypedArray after the header value has been copied out.
		values.recycle();
	}
}
