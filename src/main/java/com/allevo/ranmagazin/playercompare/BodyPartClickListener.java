/*
 * Click handler that writes a fixed body-part name and its percentage into two labels of the
 * fragment's offense view. Both values are captured when the listener is built, so every click
 * shows the same pair.
 */
package com.allevo.ranmagazin.playercompare;

import android.view.View;
import android.widget.TextView;

import de.ran.ranmagazin.R;

class BodyPartClickListener implements View.OnClickListener {
	final PlayerProfileInfoFragment fragment;
	final Integer percentage;
	final String bodyPartName;

	BodyPartClickListener(PlayerProfileInfoFragment fragment, Integer percentage, String bodyPartName) {
		this.fragment = fragment;
		this.percentage = percentage;
		this.bodyPartName = bodyPartName;
	}

	/**
	 * Requires fragment.offenseView to exist when clicked; a percentage of 42 is shown as "42%".
	 */
	@Override
	public void onClick(View v) {
		((TextView) fragment.offenseView.findViewById(R.id.foot_percentage_value)).setText(percentage + "%");
		((TextView) fragment.offenseView.findViewById(R.id.body_part_name)).setText(bodyPartName);
	}
}
