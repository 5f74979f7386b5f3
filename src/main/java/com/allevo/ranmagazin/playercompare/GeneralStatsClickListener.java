/*
 * Handles taps on the general toggle. It checks only that toggle, switches the shared flipper to
 * the general page and replays the season and career bar charts, then reports the tab to tracking.
 */
package com.allevo.ranmagazin.playercompare;

import android.view.View;
import android.widget.ViewFlipper;

import com.allevo.ranmagazin.views.BarChartView;

import de.ran.ranmagazin.R;

class GeneralStatsClickListener implements View.OnClickListener
{
	private final PlayerProfileInfoFragment fragment;
	private final ViewFlipper flipper;

	GeneralStatsClickListener(PlayerProfileInfoFragment fragment, ViewFlipper flipper)
	{
		this.fragment = fragment;
		this.flipper = flipper;
	}

	@Override
    public void onClick(View view)
    {
        fragment.resetToggleButtons();
        fragment.setToggleState(fragment.generalButton, true);

        // Charts restart only on an actual page change; a tap on the tab already shown just
        // re-tracks it.
        if (flipper.getDisplayedChild() != flipper.indexOfChild(fragment.generalView))
        {
            flipper.setDisplayedChild(flipper.indexOfChild(fragment.generalView));
			// The season and career blocks use the same chart ids, so each lookup goes through its
			// own block; findViewById on generalView alone would return only the first match.
			View tempSub = fragment.generalView.findViewById(R.id.bar_chart_season);
			((BarChartView) tempSub.findViewById(R.id.player_profile_upper_bar_chart)).restart();
			((BarChartView) tempSub.findViewById(R.id.player_profile_lower_bar_chart)).restart();
			tempSub = fragment.generalView.findViewById(R.id.bar_chart_career);
			((BarChartView) tempSub.findViewById(R.id.player_profile_upper_bar_chart)).restart();
			((BarChartView) tempSub.findViewById(R.id.player_profile_lower_bar_chart)).restart();
        }
		fragment.trackTabSelection(fragment.generalButton.getText().toString().toUpperCase());
    }
}
