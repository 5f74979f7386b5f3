/*
 * Runs the info part of a player profile. Three toggle buttons switch a view flipper between the
 * general, offense and defense stat pages; each button has its own click listener that calls back
 * into this fragment for toggle state and tracking. showProfile writes career and season figures
 * into all three pages and sets up their charts, hiding each chart whose data is zero. The chosen
 * tab's label goes into the activity intent on pause, and on resume the matching button is clicked
 * again.
 */
package com.allevo.ranmagazin.playercompare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.data.models.player.PlayerSeasonStats;
import com.allevo.ranmagazin.data.models.player.PlayerWithNameFull;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.views.BarChartView;
import com.allevo.ranmagazin.views.PieChartView;

import de.ran.ranmagazin.R;

/**
 * Must sit inside a parent fragment that implements FragmentChangeListener; showProfile further
 * needs that parent to be a PlayerProfileFragment.
 */
public class PlayerProfileInfoFragment extends Fragment implements FragmentChangeListener
{
	/**
	 * Intent extra key under which the selected tab's label is kept between onPause and onResume.
	 */
	private static final String KEY_SELECTED_BUTTON = "key_selected_button";

    /**
     * Set through setPlayerId. While deeplinkPlayer is null, trackTabSelection uses this id to
     * load the player before sending its event.
     */
    private String playerId = null;

    /**
     * Package-visible so the three stats click listeners can read the buttons and pages directly;
     * all six are assigned in onCreateView and are null before it.
     */
    ToggleButton generalButton;
	ToggleButton offenseButton;
	ToggleButton defenseButton;
	View generalView;
	View offenseView;
	View defenseView;

	/**
	 * When set, tab tracking sends its event with this player's name at once instead of loading
	 * the player by playerId.
	 */
	PlayerWithNameFull deeplinkPlayer = null;

	/**
	 * Label of the last button passed to setToggleState, checked or not; after resetToggleButtons
	 * it holds the defense label until a button is set on.
	 */
	private CharSequence selectedButtonText;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Clears any stored tab label each time an instance is created. A new fragment therefore
		// starts on the general tab, while a pause and resume of the same instance restores the
		// last tab.
		getActivity().getIntent().putExtra(KEY_SELECTED_BUTTON, (CharSequence) null);
	}

    @Override public void onFragmentChanged(Fragment fragment)
    {
        // The cast throws ClassCastException if the parent does not implement
        // FragmentChangeListener.
        FragmentChangeListener fcl = (FragmentChangeListener) getParentFragment();
        fcl.onFragmentChanged(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_player_profile_info, container, false);
		generalView = v.findViewById(R.id.player_profile_general);
		offenseView = v.findViewById(R.id.player_profile_offense);
		defenseView = v.findViewById(R.id.player_profile_defense);
		ViewFlipper viewFlipper = (ViewFlipper) v.findViewById(R.id.view_flipper_player_info);

		FragmentChangeListener fcl = (FragmentChangeListener) getParentFragment();
		fcl.onFragmentChanged(this);

		generalButton = (ToggleButton) v.findViewById(R.id.button_stats_general);
		offenseButton = (ToggleButton) v.findViewById(R.id.button_stats_offense);
		defenseButton = (ToggleButton) v.findViewById(R.id.button_stats_defense);

		// All three listeners share the one flipper, so whichever button is clicked decides the
		// displayed page.
		generalButton.setOnClickListener(new GeneralStatsClickListener(this, viewFlipper));
		offenseButton.setOnClickListener(new OffenseStatsClickListener(this, viewFlipper));
		defenseButton.setOnClickListener(new DefenseStatsClickListener(this, viewFlipper));

        return v;
    }

	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume, so the selected page is clicked and tracked again each time the
		// screen comes back to the foreground.
		restoreSelection();
	}

	private void restoreSelection()
	{
		// The reset overwrites selectedButtonText, so the stored label has to be read from the
		// intent afterwards, as the next line does.
		resetToggleButtons();
		selectedButtonText = getActivity().getIntent().getCharSequenceExtra(KEY_SELECTED_BUTTON);
		ToggleButton selectedButton = buttonForText(selectedButtonText);

		// No stored label, or one that matches no button, falls back to the general tab.
		if(selectedButton == null)
		{
			selectedButton = generalButton;
		}
		setToggleState(selectedButton, true);
		// The click runs the tab's listener, which resets all buttons, checks this one, shows its
		// page and tracks it. Any state flip from ToggleButton's own click handling is overridden
		// when the listener sets the button checked.
		selectedButton.performClick();
	}

	/**
	 * Compares the label with equals against each button's current text, in the order general,
	 * offense, defense; null or no match returns null. A saved defense label matches only while
	 * the defense button shows the same text, which showProfile changes for goalkeeper pairs.
	 */
	private ToggleButton buttonForText(CharSequence selectedButton)
	{
		ToggleButton selectedButtonT = null;
		if (selectedButton != null)
		{
			if(selectedButton.equals(generalButton.getText()))
			{
				selectedButtonT = generalButton;
			}
			else if(selectedButton.equals(offenseButton.getText()))
			{
				selectedButtonT = offenseButton;
			}
			else if(selectedButton.equals(defenseButton.getText()))
			{
				selectedButtonT = defenseButton;
			}
		}
		return selectedButtonT;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// The label stays in the activity's intent, where restoreSelection reads it on the next
		// resume.
		final Intent intent = getActivity().getIntent();
		intent.putExtra(KEY_SELECTED_BUTTON, selectedButtonText);
	}

	public void showProfile(PlayerProfile profile)
    {
		// Season figures come only from the 2014 stats. If that year is missing, stats is null and
		// only the two career totals below are filled; the season, offense and defense fields and
		// all charts are left as they are.
		final PlayerSeasonStats stats = profile.getStatsForYear(2014);
		String teamColor = profile.getTeam().getColorPrimary();

		// General

		((TextView) generalView.findViewById(R.id.career_games_value)).setText(String.valueOf(profile.getEventsPlayedTotalCareer()));
		((TextView) generalView.findViewById(R.id.career_games_won_value)).setText(String.valueOf(profile.getEventsWonTotalCareer()));

		if (stats != null)
		{
			((TextView) generalView.findViewById(R.id.season_games_value)).setText(String.valueOf(stats.getEventsPlayed()));
			((TextView) generalView.findViewById(R.id.season_minutes_per_game_value)).setText(String.valueOf(stats.getMinutesPerGame()));
			((TextView) generalView.findViewById(R.id.season_distance_per_game_value)).setText(String.format("%.1f", stats.getDistancePerGameInKilometers()));
			((TextView) generalView.findViewById(R.id.season_substitutions_in_value)).setText(String.valueOf(stats.getSubstitutionsIn()));
			((TextView) generalView.findViewById(R.id.season_substitutions_out_value)).setText(String.valueOf(stats.getSubstitutionsOut()));
			((TextView) generalView.findViewById(R.id.season_balls_touched_value)).setText(String.valueOf(stats.getBallsTouched()));
			((TextView) generalView.findViewById(R.id.season_passes_played_value)).setText(String.valueOf(stats.getPasses()));

			View seasonSubview = generalView.findViewById(R.id.bar_chart_season);

			// Season pass chart: the upper bar is always full and the lower one shows the
			// completed-pass fraction, both in the team's primary color. With no passes the block
			// is made invisible.
			if (stats.getPasses() > 0)
			{
				((TextView) seasonSubview.findViewById(R.id.player_profile_general_chart_percent)).setText(stats.getPassAccuracyPercentage() + "%");
				((BarChartView) seasonSubview.findViewById(R.id.player_profile_upper_bar_chart)).setBar(1.0f, teamColor, 1.0f);
				((BarChartView) seasonSubview.findViewById(R.id.player_profile_lower_bar_chart)).setBar(stats.getPassesCompletedFraction(), teamColor, 0.5f);
			}
			else
			{
				// INVISIBLE rather than GONE keeps the block's space in the layout.
				seasonSubview.setVisibility(View.INVISIBLE);
			}

			View careerSubview = generalView.findViewById(R.id.bar_chart_career);

			// The career block uses the same layout, setting a full upper bar against the fraction
			// of career games won. It is shown only when at least one career game was played.
			if(profile.getEventsPlayedTotalCareer() > 0)
			{
				((TextView) careerSubview.findViewById(R.id.player_profile_general_chart_percent)).setText(profile.getCareerGamesWonPercentage() + "%");
				((BarChartView) careerSubview.findViewById(R.id.player_profile_upper_bar_chart)).setBar(1.0f, teamColor, 1.0f);
				((BarChartView) careerSubview.findViewById(R.id.player_profile_lower_bar_chart)).setBar(profile.getCareerGamesWonFraction(), teamColor, 0.5f);
			}
			else
			{
				careerSubview.setVisibility(View.INVISIBLE);
			}

			// Offense

			((TextView) offenseView.findViewById(R.id.offense_career_goals)).setText(String.valueOf(profile.getScoreCareer()));
			((TextView) offenseView.findViewById(R.id.offense_season_goals)).setText(String.valueOf(stats.getScore()));
			((TextView) offenseView.findViewById(R.id.offense_season_shots)).setText(String.valueOf(stats.getShotsTotal()));
			((TextView) offenseView.findViewById(R.id.offense_season_assists)).setText(String.valueOf(stats.getAssistsTotal()));
			((TextView) offenseView.findViewById(R.id.offense_season_left_foot)).setText(String.valueOf(stats.getGoalsLeftLeg()));
			((TextView) offenseView.findViewById(R.id.offense_season_right_foot)).setText(String.valueOf(stats.getGoalsRightLeg()));
			((TextView) offenseView.findViewById(R.id.offense_season_headers)).setText(String.valueOf(stats.getGoalsHead()));
			((TextView) offenseView.findViewById(R.id.offense_season_body)).setText(String.valueOf(stats.getGoalsOther()));
			((TextView) offenseView.findViewById(R.id.offense_season_penalty)).setText(String.valueOf(stats.getShotsPenaltyShotScored()));

			((TextView) offenseView.findViewById(R.id.offense_accuracy_percentage_value)).setText(stats.getShotAccuracyPercentage() + "%");

			// Picks the body part with the highest scoring share for the summary text. The left
			// foot is taken without comparison, and each later part replaces it only when strictly
			// greater. Ties therefore keep the earlier part in the order left foot, right foot,
			// head, body, penalty. Example: left 40, right 40, head 20 keeps the left-foot label
			// at 40%. With no goals the summary shows 0% and an empty name.
			String bodyPartName = "";
			Integer footPercentage = 0;
			Integer bodyPartPercentage = 0;
			if(stats.getGoalsLeftLeg() != 0)
			{
				bodyPartName = "mit linkem Fuß";
				footPercentage = stats.getLeftFootPercentage();
				// Every part with at least one goal gets its row highlighted with its own share,
				// whether or not it is the largest.
				highlightGoalRow(R.id.offense_season_left_foot, R.id.offense_left_foot_goals, footPercentage, bodyPartName);
			}
			if(stats.getGoalsRightLeg() != 0)
			{
				bodyPartPercentage = stats.getRightFootPercentage();
				if(bodyPartPercentage > footPercentage)
				{
					footPercentage = bodyPartPercentage;
					bodyPartName = "mit rechtem Fuß";
				}
				highlightGoalRow(R.id.offense_season_right_foot, R.id.offense_right_foot_goals, bodyPartPercentage, "mit rechtem Fuß");
			}
			if(stats.getGoalsHead() != 0)
			{
				bodyPartPercentage = stats.getHeadPercentage();
				if(bodyPartPercentage > footPercentage)
				{
					footPercentage = bodyPartPercentage;
					bodyPartName = "mit dem Kopf";
				}
				highlightGoalRow(R.id.offense_season_headers, R.id.offense_head_goals, bodyPartPercentage, "mit dem Kopf");;
			}
			if(stats.getGoalsOther() != 0)
			{
				bodyPartPercentage = stats.getBodyPercentage();
				if(bodyPartPercentage > footPercentage)
				{
					footPercentage = bodyPartPercentage;
					bodyPartName = "mit dem Körper";
				}
				highlightGoalRow(R.id.offense_season_body, R.id.offense_body_goals, bodyPartPercentage, "mit dem Körper");
			}
			if(stats.getShotsPenaltyShotScored() != 0)
			{
				bodyPartPercentage = stats.getPenaltyPercentage();
				if(bodyPartPercentage > footPercentage)
				{
					footPercentage = bodyPartPercentage;
					bodyPartName = "durch Elfmeter";
				}
				highlightGoalRow(R.id.offense_season_penalty, R.id.offense_penalty_goals, bodyPartPercentage, "durch Elfmeter");
			}

			((TextView) offenseView.findViewById(R.id.foot_percentage_value)).setText(footPercentage + "%");
			((TextView) offenseView.findViewById(R.id.body_part_name)).setText(bodyPartName);

			View offenseChartSubview = offenseView.findViewById(R.id.player_profile_offense_accuracy);
			// Offense accuracy chart: the upper bar is the shot accuracy fraction against a full
			// lower bar. The chart is hidden when no shots were taken.
			if (stats.getShotsTotal() > 0) {
				((BarChartView) offenseView.findViewById(R.id.player_profile_offense_upper_bar_chart)).setBar(stats.getShotAccuracyFraction(), teamColor, 1.0f);
				((BarChartView) offenseView.findViewById(R.id.player_profile_offense_lower_bar_chart)).setBar(1.0f, teamColor, 0.5f);
			}
			else
			{
				offenseChartSubview.setVisibility(View.INVISIBLE);
			}

			View offensePercentageSubview = offenseView.findViewById(R.id.player_profile_offense_pie_chart);
			if (stats.getScore() > 0) {
				PieChartView pieChartView = (PieChartView) offenseView.findViewById(R.id.offense_left_foot_percentage_pie_chart);
				// Slices are passed as raw goal counts in the order right foot, left foot, head,
				// other, penalty.
				float[] shotResults = {stats.getGoalsRightLeg(), stats.getGoalsLeftLeg(), stats.getGoalsHead(), stats.getGoalsOther(), stats.getShotsPenaltyShotScored()};
				pieChartView.setSlices(
						shotResults,
						teamColor);
			} else {
				offensePercentageSubview.setVisibility(View.INVISIBLE);
			}

			// The parent must be a PlayerProfileFragment here, otherwise the cast throws.
			PlayerProfileFragment pf = (PlayerProfileFragment) getParentFragment();
			if(pf.isGoalkeeperPair())
			{
				defenseView.findViewById(R.id.layout_player_profile_goalie).setVisibility(View.VISIBLE);
				// Setting the plain, on and off texts to the same string keeps the goalkeeper
				// label constant whichever way the toggle is set.
				defenseButton.setText(getResources().getString(R.string.player_comparison_career_defense_header_goalkeeper));
				defenseButton.setTextOn(getResources().getString(R.string.player_comparison_career_defense_header_goalkeeper));
				defenseButton.setTextOff(getResources().getString(R.string.player_comparison_career_defense_header_goalkeeper));
				((TextView) defenseView.findViewById(R.id.goalie_save_percentage)).setText(String.format("%.1f", stats.getSavePercentage()));
				((TextView) defenseView.findViewById(R.id.goalie_saves)).setText(String.valueOf(stats.getSaves()));
				((TextView) defenseView.findViewById(R.id.goalie_saves_penalty_shot)).setText(String.valueOf(stats.getSavesPenaltyShot()));
				((TextView) defenseView.findViewById(R.id.goalie_saves_extraordinary)).setText(String.valueOf(stats.getSavesExtraordinary()));
				((TextView) defenseView.findViewById(R.id.goalie_catches_punches_crosses)).setText(String.valueOf(stats.getCatchesPunchesCrosses()));
				((TextView) defenseView.findViewById(R.id.goalie_catches_punches_corners)).setText(String.valueOf(stats.getCatchesPunchesCorners()));
				((TextView) defenseView.findViewById(R.id.goalie_shutouts)).setText(String.valueOf(stats.getShutouts()));
				((TextView) defenseView.findViewById(R.id.goalie_goals_against)).setText(String.valueOf(stats.getGoalsAgainstTotal()));
				((TextView) defenseView.findViewById(R.id.goalie_punts_completed)).setText(String.valueOf(stats.getPuntCompleted()));
				((TextView) defenseView.findViewById(R.id.goalie_throws_completed)).setText(String.valueOf(stats.getThrowCompleted()));
			}
			((TextView) defenseView.findViewById(R.id.defense_duels_total_value)).setText(String.valueOf(stats.getDuelsTotal()));
			((TextView) defenseView.findViewById(R.id.defense_duels_won_value)).setText(String.valueOf(stats.getDuelsWon()));
			((TextView) defenseView.findViewById(R.id.defense_duels_lost_value)).setText(String.valueOf(stats.getDuelsLost()));
			((TextView) defenseView.findViewById(R.id.defense_fouls_suffered_value)).setText(String.valueOf(stats.getFoulsSuffered()));
			((TextView) defenseView.findViewById(R.id.defense_fouls_commited_value)).setText(String.valueOf(stats.getFoulsCommited()));
			((TextView) defenseView.findViewById(R.id.defense_yellow_cards_value)).setText(String.valueOf(stats.getYellowCards()));
			((TextView) defenseView.findViewById(R.id.defense_red_cards_value)).setText(String.valueOf(stats.getRedCardEjections()));
			((TextView) defenseView.findViewById(R.id.defense_yellow_red_cards_value)).setText(String.valueOf(stats.getYellowRedCardEjections()));

			((TextView) defenseView.findViewById(R.id.duels_won_percentage_value)).setText(stats.getDuelsWonPercentage() + "%");
			((TextView) defenseView.findViewById(R.id.player_profile_defense_cards_percentage_value)).setText(stats.cardFactorWhenFouling() + "%");


			View pieChart = defenseView.findViewById(R.id.defense_duels_pie_chart);
			// The duels pie chart is drawn from the won and lost counts only when the won
			// percentage is above zero, so a player with duels but none won sees it hidden.
			if (stats.getDuelsWonPercentage() > 0) {
				((PieChartView) defenseView.findViewById(R.id.duels_won_percentage_pie_chart)).setSlices(
						new float[]{stats.getDuelsWon(), stats.getDuelsLost()},
						teamColor);
			} else {
				pieChart.setVisibility(View.INVISIBLE);
			}

			View barChart = defenseView.findViewById(R.id.defense_cards_bar_chart);
			// The yellow, red and yellow-red bars each take a weight from the stats, and their
			// third arguments step down 1.0, 0.75, 0.5 from top to bottom.
			if(stats.cardFactorWhenFouling() > 0)
			{
				BarChartView defenseUpperBarChart = ((BarChartView) defenseView.findViewById(R.id.player_profile_defense_upper_bar_chart));
				float yellowCardsWeight = stats.getYellowCardBarValue();
				defenseUpperBarChart.setBar(yellowCardsWeight, teamColor, 1.0f);

				BarChartView defenseMiddleBarChart = ((BarChartView) defenseView.findViewById(R.id.player_profile_defense_middle_bar_chart));
				float redCardsWeight = stats.getRedCardBarValue();
				// (1.0 + 0.5) / 2 = 0.75, midway between the upper bar's 1.0 and the lower bar's
				// 0.5.
				defenseMiddleBarChart.setBar(redCardsWeight, teamColor, (1.0f + 0.5f) / 2.0f);

				BarChartView defenseLowerBarChart = ((BarChartView) defenseView.findViewById(R.id.player_profile_defense_lower_bar_chart));
				float yellowRedCardWeight = stats.getYellowRedCardBarValue();
				defenseLowerBarChart.setBar(yellowRedCardWeight, teamColor, 0.5f);
			}
			else
			{
				barChart.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Colors a goal row's name and value views. It then makes the whole row clickable with a
	 * BodyPartClickListener carrying that part's share and label. The name view's direct parent
	 * must be a TableRow, or the cast throws.
	 */
	private void highlightGoalRow(int footViewId, int goalViewId, Integer footPercentage, String bodyPartName)
	{
		TextView bodyPartNameView = (TextView) offenseView.findViewById(footViewId);
		TextView bodyPartValueView = (TextView) offenseView.findViewById(goalViewId);
		bodyPartNameView.setTextColor(getResources().getColor(R.color.ran_blue));
		bodyPartValueView.setTextColor(getResources().getColor(R.color.ran_blue));
		final TableRow bodyPartRow = (TableRow) bodyPartNameView.getParent();
		bodyPartRow.setOnClickListener(new BodyPartClickListener(this, footPercentage, bodyPartName));
	}

	/**
	 * Unchecks all three buttons; as a side effect, selectedButtonText ends up holding the defense
	 * button's label.
	 */
	final void resetToggleButtons()
	{
		setToggleState(generalButton, false);
		setToggleState(offenseButton, false);
		setToggleState(defenseButton, false);
	}

	void setToggleState(ToggleButton cb, boolean state)
	{
		// Checked buttons get white text and unchecked ones blue, matching the checked state set
		// next.
		final int textColor = state ? R.color.ran_white_text : R.color.ran_blue;
		cb.setTextColor(getResources().getColor(textColor));
		cb.setChecked(state);
		// Records the label even when state is false, so the last call wins; callers set the
		// chosen button after resetting so that its label is the one kept.
		selectedButtonText = cb.getText();
	}

	public void setPlayerId(String playerId)
	{
		this.playerId = playerId;
	}

	/**
	 * Always records a screen view named after the tab. When deeplinkPlayer is known, an event
	 * with the player's name follows at once; otherwise it follows only if playerId is set,
	 * through an async load whose callback receives the tab name. With neither, only the screen
	 * view is sent.
	 */
	void trackTabSelection(String name)
	{
		ScreenTracker.getInstance(getActivity().getApplicationContext()).trackScreen("Spielerprofil " + name);
		if(deeplinkPlayer != null)
		{
			EventTracker.getInstance(getActivity().getApplicationContext()).trackEvent("Spielerprofil Deeplink Subnavi", "Spielername", deeplinkPlayer.getNameFull(), "Titel", name);
		}
		else if(playerId != null)
		{
			try
			{
				LocalDataSource.getInstance(getActivity().getApplicationContext()).loadModelAsync(playerId, PlayerWithNameFull.class, new DeeplinkPlayerCallback(this, name));
			}
			catch (DataException e)
			{
				// A DataException raised while starting the load is logged, and tracking for this
				// tap stops there.
				Logger.logException("RAN_MAGAZIN", e);
			}
		}
	}
}
