/*
 * Handles taps on the offense toggle. It checks only that toggle, switches the shared flipper to
 * the offense page and replays its two bar charts and pie chart, then reports the tab to tracking.
 */
package com.allevo.ranmagazin.playercompare;

import android.view.View;
import android.widget.ViewFlipper;

import com.allevo.ranmagazin.views.BarChartView;
import com.allevo.ranmagazin.views.PieChartView;

import de.ran.ranmagazin.R;

class OffenseStatsClickListener implements View.OnClickListener
{
	private final PlayerProfileInfoFragment fragment;
	private final ViewFlipper flipper;

	OffenseStatsClickListener(PlayerProfileInfoFragment fragment, ViewFlipper flipper)
	{
		this.fragment = fragment;
		this.flipper = flipper;
	}

	@Override
    public void onClick(View view)
    {
        fragment.resetToggleButtons();
        fragment.setToggleState(fragment.offenseButton, true);

        // Skipped when the offense page is already shown, so repeated taps do not replay the
        // charts.
        if (flipper.getDisplayedChild() != flipper.indexOfChild(fragment.offenseView))
        {
            flipper.setDisplayedChild(flipper.indexOfChild(fragment.offenseView));
			((BarChartView) fragment.offenseView.findViewById(R.id.player_profile_offense_upper_bar_chart)).restart();
			((BarChartView) fragment.offenseView.findViewById(R.id.player_profile_offense_lower_bar_chart)).restart();
			((PieChartView) fragment.offenseView.findViewById(R.id.offense_left_foot_percentage_pie_chart)).restart();
        }
		// The upper-cased button label becomes part of the tracked screen name.
		fragment.trackTabSelection(fragment.offenseButton.getText().toString().toUpperCase());
    }
}
