/*
 * Fills a list of stat rows, each holding two numbers and two bar charts, either for one player or
 * for a head-to-head comparison of two players. onCreateView inflates the layout into rootView,
 * tells the parent fragment that this fragment is current, and sets the application's comparison
 * flag. bindProfile and bindComparison must run afterwards, because they search rootView for each
 * row by id. The right-hand pane is swapped through replaceRightFragment between two helper
 * fragments created with this object, chosen by applyMode. Each row is written by a show method
 * that sets the labels and then scales the bars, so the larger value fills its bar.
 */
package com.allevo.ranmagazin.playercompare;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.data.models.player.PlayerSeasonStats;
import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.views.StaticBarChartView;

import de.ran.ranmagazin.R;

/**
 * Subclasses such as the goalie view override onCreateView to inflate a different layout and
 * extend bindComparison with their own rows.
 */
public class PlayerComparisonFragment extends Fragment {


	/**
	 * Set only in onCreateView and null until then, so a bind or show call made earlier fails when
	 * it searches for rows.
	 */
	protected View rootView;
	/**
	 * One instance per fragment, reused each time COMPARISON mode puts it in the right pane;
	 * bindComparison fills it with player two's profile.
	 */
	protected PlayerInfoFragment comparisonHelper = new PlayerInfoFragment();
	/**
	 * Shown in the right pane in COMPARISON_SELECT mode; package-private, unlike comparisonHelper.
	 */
	PlayerSelectFragment selectionHelper = new PlayerSelectFragment();
	/**
	 * Only stored and returned here; nothing in this class reads it to change behaviour.
	 */
	private boolean selectable;


	/**
	 * Whatever getParentFragment() returns must implement FragmentChangeListener, and the application context must
	 * be a RANApplication, or the casts throw ClassCastException.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_player_comparison, container, false);
		((FragmentChangeListener) getParentFragment()).onFragmentChanged(this);
		((RANApplication) getActivity().getApplicationContext()).setPlayerComparison(true);
		return rootView;
	}

	/**
	 * Any other mode, including null, leaves the right pane unchanged.
	 */
	public void applyMode(PlayerProfileTab mode) {
		if (mode == PlayerProfileTab.COMPARISON) {
			replaceRightFragment(comparisonHelper);

		} else if (mode == PlayerProfileTab.COMPARISON_SELECT) {
			replaceRightFragment(selectionHelper);
		}
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public boolean isSelectable() {
		return selectable;
	}

    /**
     * Single-player variant that fills player one's column of each row and forces player two's
     * label to "0". It draws player one's bar either full or empty, never scaled. Unlike
     * bindComparison, it leaves comparisonHelper untouched and writes no career-goals row.
     */
    public void bindProfile(PlayerProfile playerProfile) {
        String color1 = playerProfile.getTeam().getColorPrimary();
        // Season 2014 is the only season read, matching bindComparison, so both views show the
        // same season's figures.
        PlayerSeasonStats stats1 = playerProfile.getStatsForYear(2014);

        showSingleIntValue(rootView.findViewById(R.id.career_games_comparison_chart),
                          playerProfile.getEventsPlayedTotalCareer(), color1);
        showSingleIntValue(rootView.findViewById(R.id.career_score_comparison_chart),
                          playerProfile.getEventsWonTotalCareer(), color1);
        showSingleFloatValue(rootView.findViewById(R.id.career_score_comparison_wins),
                            playerProfile.getCareerGamesWonPercentage(), color1);

        showSingleIntValue(
                rootView.findViewById(R.id.season_games_comparison_chart),
                stats1.getEventsPlayed(), color1);

        showSingleIntValue(rootView.findViewById(R.id.season_minutes_per_game_comparison_chart),
                           stats1.getMinutesPerGame(), color1);
        showSingleFloatValue(rootView.findViewById(R.id.season_distance_per_game_comparison_chart),
                             stats1.getDistancePerGameInKilometers(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_substitutions_in_comparison_chart),
                           stats1.getSubstitutionsIn(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_substitutions_out_comparison_chart),
                           stats1.getSubstitutionsOut(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_balls_touched_comparison_chart),
                           stats1.getBallsTouched(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_passes_played_comparison_chart),
                           stats1.getPasses(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_passes_completed_comparison_chart),
                           stats1.getPassesCompleted(), color1);
        showSingleFloatValue(
                rootView.findViewById(R.id.career_score_comparison_season_passes_percent),
                stats1.getPassesCompletedPercentage(), color1);

        showSingleIntValue(rootView.findViewById(R.id.season_goals_comparison_chart),
                           stats1.getScore(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_shots_comparison_chart),
                           stats1.getShotsTotal(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_assists_comparison_chart),
                           stats1.getAssistsTotal(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_goals_left_comparison_chart),
                           stats1.getGoalsLeftLeg(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_goals_right_comparison_chart),
                           stats1.getGoalsRightLeg(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_goals_head_comparison_chart),
                           stats1.getGoalsHead(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_goals_body_comparison_chart),
                           stats1.getGoalsOther(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_goals_penalty_comparison_chart),
                           stats1.getShotsPenaltyShotScored(), color1);
        // Shot accuracy goes through the integer path, so it prints without a decimal place, while
        // the other percentage rows use one decimal.
        showSingleIntValue(
                rootView.findViewById(R.id.career_score_comparison_season_shots_percent),
                stats1.getShotAccuracyPercentage(), color1);

        showSingleIntValue(rootView.findViewById(R.id.season_duels_total_comparison_chart),
                           stats1.getDuelsTotal(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_duels_won_comparison_chart),
                           stats1.getDuelsWon(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_duels_lost_comparison_chart),
                           stats1.getDuelsLost(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_fouls_suffered_comparison_chart),
                           stats1.getFoulsSuffered(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_fouls_commited_comparison_chart),
                           stats1.getFoulsCommited(), color1);
        showSingleFloatValue(
                rootView.findViewById(R.id.career_score_comparison_season_duels_percent),
                stats1.getDuelsWonPercentage(), color1);

        showSingleIntValue(rootView.findViewById(R.id.season_yellow_cards_comparison_chart),
                           stats1.getYellowCards(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_red_cards_comparison_chart), stats1
                .getRedCardEjections(), color1);
        showSingleIntValue(rootView.findViewById(R.id.season_yellow_red_cards_comparison_chart),
                           stats1.getYellowRedCardEjections(), color1);
        showSingleFloatValue(rootView.findViewById(
                                     R.id.career_score_comparison_season_cards_percent), stats1
                                     .cardFactorWhenFouling(), color1);

    }

	/**
	 * Each row gets player one's value on the left and player two's on the right, in each player's
	 * team primary color. Rows are written in order. A missing row id or a null Integer value
	 * throws at that row, leaving the later rows unfilled.
	 */
	public void bindComparison(PlayerProfile playerProfile1, PlayerProfile playerProfile2) {
		String color1 = playerProfile1.getTeam().getColorPrimary();
		String color2 = playerProfile2.getTeam().getColorPrimary();

		// Only player two's profile is passed to the right-hand info fragment; player one's
		// details are not sent there.
		comparisonHelper.fillProfile(playerProfile2);

		PlayerSeasonStats stats2 = playerProfile2.getStatsForYear(2014);
		PlayerSeasonStats stats1 = playerProfile1.getStatsForYear(2014);

		showIntComparison(rootView.findViewById(R.id.career_games_comparison_chart),
				playerProfile1.getEventsPlayedTotalCareer(), playerProfile2.getEventsPlayedTotalCareer(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.career_score_comparison_chart),
				playerProfile1.getEventsWonTotalCareer(), playerProfile2.getEventsWonTotalCareer(), color1, color2);
		showFloatComparison(rootView.findViewById(R.id.career_score_comparison_wins),
				playerProfile1.getCareerGamesWonPercentage(), playerProfile2.getCareerGamesWonPercentage(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_games_comparison_chart),
				stats1.getEventsPlayed(), stats2.getEventsPlayed(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_minutes_per_game_comparison_chart),
				stats1.getMinutesPerGame(), stats2.getMinutesPerGame(), color1, color2);
		showFloatComparison(rootView.findViewById(R.id.season_distance_per_game_comparison_chart),
				stats1.getDistancePerGameInKilometers(), stats2.getDistancePerGameInKilometers(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_substitutions_in_comparison_chart),
				stats1.getSubstitutionsIn(), stats2.getSubstitutionsIn(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_substitutions_out_comparison_chart),
				stats1.getSubstitutionsOut(), stats2.getSubstitutionsOut(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_balls_touched_comparison_chart),
				stats1.getBallsTouched(), stats2.getBallsTouched(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_passes_played_comparison_chart),
				stats1.getPasses(), stats2.getPasses(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_passes_completed_comparison_chart),
				stats1.getPassesCompleted(), stats2.getPassesCompleted(), color1, color2);
		showFloatComparison(rootView.findViewById(R.id.career_score_comparison_season_passes_percent),
				stats1.getPassesCompletedPercentage(), stats2.getPassesCompletedPercentage(), color1, color2);

		// This career-goals row is written only in the comparison binding; bindProfile never sets
		// it.
		showIntComparison(rootView.findViewById(R.id.career_goals_comparison_chart),
				playerProfile1.getScoreCareer(), playerProfile2.getScoreCareer(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_goals_comparison_chart),
				stats1.getScore(), stats2.getScore(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_shots_comparison_chart),
				stats1.getShotsTotal(), stats2.getShotsTotal(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_assists_comparison_chart),
				stats1.getAssistsTotal(), stats2.getAssistsTotal(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_goals_left_comparison_chart),
				stats1.getGoalsLeftLeg(), stats2.getGoalsLeftLeg(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_goals_right_comparison_chart),
				stats1.getGoalsRightLeg(), stats2.getGoalsRightLeg(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_goals_head_comparison_chart),
				stats1.getGoalsHead(), stats2.getGoalsHead(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_goals_body_comparison_chart),
				stats1.getGoalsOther(), stats2.getGoalsOther(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_goals_penalty_comparison_chart),
				stats1.getShotsPenaltyShotScored(), stats2.getShotsPenaltyShotScored(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.career_score_comparison_season_shots_percent),
				stats1.getShotAccuracyPercentage(), stats2.getShotAccuracyPercentage(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_duels_total_comparison_chart),
				stats1.getDuelsTotal(), stats2.getDuelsTotal(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_duels_won_comparison_chart),
				stats1.getDuelsWon(), stats2.getDuelsWon(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_duels_lost_comparison_chart),
				stats1.getDuelsLost(), stats2.getDuelsLost(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_fouls_suffered_comparison_chart),
				stats1.getFoulsSuffered(), stats2.getFoulsSuffered(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_fouls_commited_comparison_chart),
				stats1.getFoulsCommited(), stats2.getFoulsCommited(), color1, color2);
		showFloatComparison(rootView.findViewById(R.id.career_score_comparison_season_duels_percent),
				stats1.getDuelsWonPercentage(), stats2.getDuelsWonPercentage(), color1, color2);

		showIntComparison(rootView.findViewById(R.id.season_yellow_cards_comparison_chart),
				stats1.getYellowCards(), stats2.getYellowCards(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_red_cards_comparison_chart),
				stats1.getRedCardEjections(), stats2.getRedCardEjections(), color1, color2);
		showIntComparison(rootView.findViewById(R.id.season_yellow_red_cards_comparison_chart),
				stats1.getYellowRedCardEjections(), stats2.getYellowRedCardEjections(), color1, color2);
		showFloatComparison(rootView.findViewById(R.id.career_score_comparison_season_cards_percent),
				stats1.cardFactorWhenFouling(), stats2.cardFactorWhenFouling(), color1, color2);
	}

	/**
	 * Value 7 prints "7" and draws a full bar; value 0 prints "0" and draws an empty one. A null
	 * value prints "null" and then throws when unboxed for the comparison. Player two's bar is
	 * never set here.
	 */
	private void showSingleIntValue(View parent, Integer value, String color) {
		TextView v1 = (TextView) parent.findViewById(R.id.player1_value);
		v1.setText(String.valueOf(value));

		TextView v2 = (TextView) parent.findViewById(R.id.player2_value);
		// Player two's label gets a literal "0" because this path has no second player.
		v2.setText("0");

        if (value > 0) {
            ((StaticBarChartView) parent.findViewById(R.id.player1_bar)).setup(1, color, 1);
        } else {
            ((StaticBarChartView) parent.findViewById(R.id.player1_bar)).setup(0, color, 1);
        }
    }

    /**
     * Works like showSingleIntValue but formats with one decimal in the default locale, so 3.456
     * shows as "3.5", or "3,5" where the locale uses a decimal comma.
     */
    private void showSingleFloatValue(View parent, float value, String color) {
        TextView v1 = (TextView) parent.findViewById(R.id.player1_value);
        v1.setText(String.format("%.1f", value));

        TextView v2 = (TextView) parent.findViewById(R.id.player2_value);
        v2.setText("0");

        if (value > 0) {
            ((StaticBarChartView) parent.findViewById(R.id.player1_bar)).setup(1, color, 1);
        } else {
            ((StaticBarChartView) parent.findViewById(R.id.player1_bar)).setup(0, color, 1);
        }
    }

	/**
	 * Both Integers are unboxed into Floats for bar scaling. A null value is first printed as
	 * "null" in its label and then throws at that conversion, before any bar is drawn.
	 */
	protected void showIntComparison(View parent, Integer v1, Integer v2, String color1,
									 String color2) {
		TextView t1 = (TextView) parent.findViewById(R.id.player1_value);
		t1.setText(String.valueOf(v1));

		TextView t2 = (TextView) parent.findViewById(R.id.player2_value);
		t2.setText(String.valueOf(v2));

		drawComparisonBars(parent, Float.valueOf(v1), Float.valueOf(v2), color1, color2);
	}

	/**
	 * The raw floats, not the rounded text, set the bar lengths. For example, 2.04 and 1.96 both
	 * print "2.0", yet player one gets a full bar and player two gets 1.96 / 2.04 ≈ 0.96.
	 */
	protected void showFloatComparison(View parent, float v1, float v2, String color1,
									   String color2) {
		TextView t1 = (TextView) parent.findViewById(R.id.player1_value);
		t1.setText(String.format("%.1f", v1));

		TextView t2 = (TextView) parent.findViewById(R.id.player2_value);
		t2.setText(String.format("%.1f", v2));

		drawComparisonBars(parent, v1, v2, color1, color2);
	}

	/**
	 * The larger value gets a full bar and the smaller one gets its ratio to it: v1 = 10 and v2 =
	 * 4 give player one 1 and player two 4 / 10 = 0.4. Equal non-zero values draw two full bars,
	 * and two zeros draw two empty ones, so there is no division by zero.
	 */
	private void drawComparisonBars(View parent, Float v1, Float v2, String color1,
									String color2) {
		// Dim the second bar when both teams share the same color
		float globalPct2 = 1;
		// The match ignores case, so the same color in upper and lower case still dims the second
		// bar; color1 must be non-null.
		if (color1.equalsIgnoreCase(color2)) {
			globalPct2 = 0.5f;
		}

		// Logs each row's view and both values at warning level on every bind.
		Logger.logWarn("PLAYERCOMPARISON", parent + " - " + v1 + " - " + v2);

		if (v1 > v2) {
			((StaticBarChartView) parent.findViewById(R.id.player1_bar)).setup(1, color1, 1);
			((StaticBarChartView) parent.findViewById(R.id.player2_bar)).setup(v2 / v1, color2, globalPct2);
		} else if (v2 > v1) {
			((StaticBarChartView) parent.findViewById(R.id.player1_bar)).setup(v1 / v2, color1, 1);
			((StaticBarChartView) parent.findViewById(R.id.player2_bar)).setup(1, color2, globalPct2);
		} else {
			// Comparing the Float objects with an int literal unboxes them, so this is a numeric
			// test, reached when neither value is greater.
			if (v1 == 0 && v2 == 0) {
				((StaticBarChartView) parent.findViewById(R.id.player1_bar)).setup(0, color1, 1);
				((StaticBarChartView) parent.findViewById(R.id.player2_bar)).setup(0, color2, globalPct2);
			} else {
				((StaticBarChartView) parent.findViewById(R.id.player1_bar)).setup(1, color1, 1);
				((StaticBarChartView) parent.findViewById(R.id.player2_bar)).setup(1, color2, globalPct2);
			}
		}
	}

	/**
	 * commit() only schedules the change, so the new child fragment is not yet attached when this
	 * method returns. The call must happen before the fragment's state is saved, because commit()
	 * throws after that.
	 */
	public void replaceRightFragment(Fragment fragment) {
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		// replace removes whatever fragment holds the placeholder, so switching modes swaps the
		// two helpers instead of stacking them.
		transaction.replace(R.id.layout_comparison_right_placeholder, fragment);
		transaction.commit();
	}


}
