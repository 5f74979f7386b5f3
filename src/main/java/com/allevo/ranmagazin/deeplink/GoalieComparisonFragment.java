/*
 * Shows a goalie-versus-goalie comparison screen that inflates its own layout and then fills a set
 * of bar charts with the two players' season statistics. onCreateView builds the view, stores the
 * activity as context, calls loadPlayers, flags the application as being in player-comparison mode
 * and wires click listeners. bindComparison runs the inherited binding first and then draws one
 * chart per goalie statistic, with player one always on the first side and player two on the
 * second.
 */
package com.allevo.ranmagazin.deeplink;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.data.models.player.PlayerSeasonStats;

import de.ran.ranmagazin.R;

public class GoalieComparisonFragment extends ArticleActivity {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// rootView must be set here because bindComparison later looks up every chart view in it.
		rootView = inflater.inflate(R.layout.fragment_goalie_comparison, container, false);

		// context must be assigned before the application-context call below, which reads it.
		context = getActivity();

		loadPlayers();

		((RANApplication) context.getApplicationContext()).setPlayerComparison(true);
		bindClickListeners(rootView);
		return rootView;
	}

	@Override
	public void bindComparison(PlayerProfile player1Profile, PlayerProfile player2Profile) {
		// The shared comparison binding runs before the goalie-specific charts are drawn.
		super.bindComparison(player1Profile, player2Profile);

		// Each player's team primary color is passed with that player's value, so each side of a
		// chart takes its team color.
		String colorPE = player1Profile.getTeam().getColorPrimary();
		String colorPS = player2Profile.getTeam().getColorPrimary();

		// Both players are read from the same hard-coded 2014 season, so every chart compares the
		// same year.
		PlayerSeasonStats seasonStatsPS = player2Profile.getStatsForYear(2014);
		PlayerSeasonStats seasonStatsPE = player1Profile.getStatsForYear(2014);

		// Save percentage is the only fractional statistic, so it alone uses the float chart; all
		// the others are integer counts.
		showFloatComparison(rootView.findViewById(R.id.season_save_percentage_comparison_chart), seasonStatsPE.getSavePercentage(), seasonStatsPS.getSavePercentage(), colorPE, colorPS);

		// Argument order stays the same in every call: player one's value and color first, player
		// two's second.
		showIntegerComparison(rootView.findViewById(R.id.season_saves_comparison_chart), seasonStatsPE.getSaves(), seasonStatsPS.getSaves(), colorPE, colorPS);

		showIntegerComparison(rootView.findViewById(R.id.season_saves_penalty_shot_comparison_chart), seasonStatsPE.getSavesPenaltyShot(), seasonStatsPS.getSavesPenaltyShot(), colorPE, colorPS);

		showIntegerComparison(rootView.findViewById(R.id.season_saves_extraordinary_comparison_chart), seasonStatsPE.getSavesExtraordinary(), seasonStatsPS.getSavesExtraordinary(), colorPE, colorPS);

		showIntegerComparison(rootView.findViewById(R.id.season_catches_punches_crosses_comparison_chart), seasonStatsPE.getCatchesPunchesCrosses(), seasonStatsPS.getCatchesPunchesCrosses(), colorPE, colorPS);

		showIntegerComparison(rootView.findViewById(R.id.season_catches_punches_corners_comparison_chart), seasonStatsPE.getCatchesPunchesCorners(), seasonStatsPS.getCatchesPunchesCorners(), colorPE, colorPS);

		showIntegerComparison(rootView.findViewById(R.id.season_shutouts_comparison_chart), seasonStatsPE.getShutouts(), seasonStatsPS.getShutouts(), colorPE, colorPS);

		showIntegerComparison(rootView.findViewById(R.id.season_goals_against_comparison_chart), seasonStatsPE.getGoalsAgainstTotal(), seasonStatsPS.getGoalsAgainstTotal(), colorPE, colorPS);

		showIntegerComparison(rootView.findViewById(R.id.season_punts_completed_comparison_chart), seasonStatsPE.getPuntCompleted(), seasonStatsPS.getPuntCompleted(), colorPE, colorPS);

		showIntegerComparison(rootView.findViewById(R.id.season_throws_completed_comparison_chart), seasonStatsPE.getThrowCompleted(), seasonStatsPS.getThrowCompleted(), colorPE, colorPS);

	}

}
