/*
 * Renders a two-player goalkeeper comparison in a goalie-specific layout, reusing the
 * bar-and-number rows of its parent fragment. onCreateView inflates the layout and announces
 * itself to the parent fragment and to the application. bindComparison must run after that,
 * because every row is looked up in rootView. Binding first delegates to the parent's
 * bindComparison, then fills the goalkeeper rows from each player's 2014 season stats. Player
 * one's team color goes on the left bar and player two's on the right.
 */
package com.allevo.ranmagazin.playercompare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.data.models.player.PlayerSeasonStats;

import de.ran.ranmagazin.R;

public class GoalieComparisonFragment extends PlayerComparisonFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The inflated view is kept in the inherited rootView field, which every show call later
		// searches for its row by id.
		rootView = inflater.inflate(R.layout.fragment_goalie_comparison, container, false);
		((FragmentChangeListener) getParentFragment()).onFragmentChanged(this);
		((RANApplication) getActivity().getApplicationContext()).setPlayerComparison(true);
		return rootView;
	}

	@Override
	public void bindComparison(PlayerProfile playerProfile1, PlayerProfile playerProfile2) {
		// Runs the parent binding first, which also hands player two's profile to
		// comparisonHelper, before the goalkeeper rows below are written.
		super.bindComparison(playerProfile1, playerProfile2);
		String color1 = playerProfile1.getTeam().getColorPrimary();
		String color2 = playerProfile2.getTeam().getColorPrimary();
		// Both players' stats come from the same season, so each row compares the same season on
		// both sides.
		PlayerSeasonStats stats2 = playerProfile2.getStatsForYear(2014);
		PlayerSeasonStats stats1 = playerProfile1.getStatsForYear(2014);

		// Save percentage is the only fractional row here and shows one decimal place; the rows
		// below are integer counts.
		showFloatComparison(rootView.findViewById(R.id.season_save_percentage_comparison_chart),
				stats1.getSavePercentage(), stats2.getSavePercentage(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_saves_comparison_chart),
				stats1.getSaves(), stats2.getSaves(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_saves_penalty_shot_comparison_chart),
				stats1.getSavesPenaltyShot(), stats2.getSavesPenaltyShot(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_saves_extraordinary_comparison_chart),
				stats1.getSavesExtraordinary(), stats2.getSavesExtraordinary(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_catches_punches_crosses_comparison_chart),
				stats1.getCatchesPunchesCrosses(), stats2.getCatchesPunchesCrosses(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_catches_punches_corners_comparison_chart),
				stats1.getCatchesPunchesCorners(), stats2.getCatchesPunchesCorners(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_shutouts_comparison_chart),
				stats1.getShutouts(), stats2.getShutouts(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_goals_against_comparison_chart),
				stats1.getGoalsAgainstTotal(), stats2.getGoalsAgainstTotal(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_punts_completed_comparison_chart),
				stats1.getPuntCompleted(), stats2.getPuntCompleted(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_throws_completed_comparison_chart),
				stats1.getThrowCompleted(), stats2.getThrowCompleted(), color1, color2);
	}

}
