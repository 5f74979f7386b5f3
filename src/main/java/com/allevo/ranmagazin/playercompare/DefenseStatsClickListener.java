/*
 * Handles taps on the defense toggle. It makes that toggle the only checked one and switches the
 * shared flipper to the defense page. It replays the page's pie chart and three bar charts, then
 * reports the tab to tracking.
 */
package com.allevo.ranmagazin.playercompare;

import android.view.View;
import android.widget.ViewFlipper;

import com.allevo.ranmagazin.views.BarChartView;
import com.allevo.ranmagazin.views.PieChartView;

import de.ran.ranmagazin.R;

class DefenseStatsClickListener implements View.OnClickListener
{
	private final PlayerProfileInfoFragment fragment;
	private final ViewFlipper flipper;

	DefenseStatsClickListener(PlayerProfileInfoFragment fragment, ViewFlipper flipper)
	{
		this.fragment = fragment;
		this.flipper = flipper;
	}

	@Override
    public void onClick(View view)
    {
        fragment.resetToggleButtons();
        fragment.setToggleState(fragment.defenseButton, true);

        // Charts restart only when the page actually changes, so a tap on the tab already shown
        // leaves them as they are.
        if (flipper.getDisplayedChild() != flipper.indexOfChild(fragment.defenseView))
        {
            flipper.setDisplayedChild(flipper.indexOfChild(fragment.defenseView));
			((PieChartView) fragment.defenseView.findViewById(R.id.duels_won_percentage_pie_chart)).restart();
			((BarChartView) fragment.defenseView.findViewById(R.id.player_profile_defense_upper_bar_chart)).restart();
			((BarChartView) fragment.defenseView.findViewById(R.id.player_profile_defense_middle_bar_chart)).restart();
			((BarChartView) fragment.defenseView.findViewById(R.id.player_profile_defense_lower_bar_chart)).restart();
        }
		// Tracking runs on every tap and uses the upper-cased button label.
		fragment.trackTabSelection(fragment.defenseButton.getText().toString().toUpperCase());
    }
}
