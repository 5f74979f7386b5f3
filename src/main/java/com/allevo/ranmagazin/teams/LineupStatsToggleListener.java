/*
 * A click collapses the fragment's lineup stats section when lineupStatsExpanded is set and
 * expands it otherwise; those fragment methods update the flag.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

class LineupStatsToggleListener implements View.OnClickListener {
	final TeamLineupFragment fragment;

	LineupStatsToggleListener(TeamLineupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.lineupStatsExpanded) {
			fragment.collapseLineupStats();
		} else {
			fragment.expandLineupStats();
		}
	}
}
