package com.allevo.ranmagazin.teams;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.allevo.fivecms.api.DBDataSource;
import com.allevo.fivecms.error.ContextMissingException;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.data.DataCache;
import com.allevo.ranmagazin.fragments.team.TeamCoachesFragment;
import com.allevo.ranmagazin.fragments.team.TeamCurrentLineupFragment;
import com.allevo.ranmagazin.fragments.team.TeamPlayersFragment;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.ImageHelper;
import com.allevo.ranmagazin.util.AppConfig;

import de.ran.ranmagazin.R;

/**
 * Team squad screen with overview statistics, jersey images and the team picture. It also has
 * three tabs: current lineup, full squad and coaches.
 */
public class TeamLineupFragment extends TeamDataFragment {

	/**
	 * True on tablets. The overview and jersey sections then get no collapse headers, and the
	 * current season shows fixed labels.
	 */
	boolean isReadOnly;
	public ImageView lineupImage;
	// Layout and Bundle
	private View rootView;
	private Bundle arguments;
	/**
	 * These placeholders are replaced by putFormationArguments with instances that carry the
	 * formation arguments.
	 */
	private TeamPlayersFragment completeLineupFragment = new TeamPlayersFragment();
	private TeamCurrentLineupFragment currentLineupFragment = new TeamCurrentLineupFragment();
	private TeamCoachesFragment coachesFragment = new TeamCoachesFragment();

	private ToggleButton currentLineupButton;
	private ToggleButton completeLineupButton;
	private ToggleButton coachesButton;

	/**
	 * Each flag mirrors whether its section is shown, and the toggle listeners read it to decide
	 * which way to switch.
	 */
	boolean lineupStatsExpanded = false;
	boolean jerseysExpanded = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isReadOnly = ((DrawerBaseActivity)getActivity()).isTablet();
		this.team = ((TeamActivity) getActivity()).getTeam();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_teams_lineup, container, false);
		this.lineupImage = (ImageView) this.rootView.findViewById(R.id.image_view_lineup);

		// fillOverview dereferences goalhunters, scorers, cards and statistics. Without that data
		// no view is built and null is returned.
		if (!ensureDataAvailability()) {
			return null;
		}

		// Sections start collapsed so the false flags match what is visible before any click.
		if (!isReadOnly) {
			collapseLineupStats();
			collapseJerseys();
			rootView.findViewById(R.id.header_overview).setOnClickListener(new LineupStatsToggleListener(this));
			rootView.findViewById(R.id.header_jerseys).setOnClickListener(new JerseysToggleListener(this));
		}

		fillOverview();

		// This must run before a tab is shown, because the show methods use the child fragments
		// created here.
		putFormationArguments();

		Context context = getActivity().getApplicationContext();
		try {
			// Fetches the server's last-changed stamp for the team picture, and TeamImageCallback
			// decides whether to force a reload.
			DBDataSource.getInstance(context).getTeamImageLastChanged(AppConfig.cmsUrl(), team.getId(), new TeamImageCallback(this));
		} catch (ContextMissingException e) {
			// When the lookup has no context, the picture loads without a forced refresh.
			ImageHelper.loadTeamPicture(lineupImage, getActivity(), team.getId(), isReadOnly, false);
		}

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Opens on the current lineup tab without firing a tracking event, once a view was built.
		if (getView() == null) return;
		showCurrentLineup(false);
	}

	/**
	 * Calls each child fragment, ignoring any failure.
	 */
	public void clearFragments() {
		// Once onDestroy() has run, these child fields are null, and the resulting NullPointerExceptions
		// are swallowed as well.
		try {
			currentLineupFragment.loadLineup();
		} catch (Exception e) {

		}
		try {
			completeLineupFragment.loadPlayers();
		} catch (Exception e) {

		}
		try {
			coachesFragment.loadCoaches();
		} catch (Exception e) {

		}
	}

	/**
	 * Put the formation arguments in the bundle
	 */
	private void putFormationArguments() {
		// All three children receive this same bundle, so the keys below apply to every tab.
		arguments = getArguments();
		try {
			arguments.putString("formationId", team.getTeamTop11().getFormation().getId());
			arguments.putString("formationCode", team.getTeamTop11().getFormation().getCode());
			arguments.putString("topElevenId", team.getTeamTop11().getId());
		} catch (Exception e) {
			arguments.putString("formationId", "2");
			arguments.putString("formationCode", "4-4-2-F");
			arguments.putString("topElevenId", "2");
		}
		currentLineupFragment = new TeamCurrentLineupFragment();
		currentLineupFragment.setArguments(arguments);
		completeLineupFragment = new TeamPlayersFragment();
		completeLineupFragment.setArguments(arguments);
		coachesFragment = new TeamCoachesFragment();
		coachesFragment.setArguments(arguments);
	}

	/**
	 * Shows the current lineup
	 * 
	 * @param doTracking
	 *            Whether this call shall also fire the deep link tracking event. <br>
	 *            <b>true:</b> fire tracking event<br>
	 *            <b>false:</b> don't fire tracking event
	 * */
	public void showCurrentLineup(boolean doTracking) {
		// initToggleButtons unchecks all tabs first, so only the tab being shown ends up checked.
		initToggleButtons();
		showFragment(currentLineupFragment);
		setToggleChecked(currentLineupButton, true);
		if (doTracking) {
			EventTracker.getInstance(getActivity().getApplicationContext()).trackEvent("Verein Kader Deeplink Subnavi", "Vereinsname", team.getNameFull(), "Titel", "Top 11");
		}
	}

	/**
	 * Shows the complete lineup
	 * 
	 * @param doTracking
	 *            Whether this call shall also fire the deep link tracking event. <br>
	 *            <b>true:</b> fire tracking event<br>
	 *            <b>false:</b> don't fire tracking event
	 * */
	public void showCompleteLineup(boolean doTracking) {
		initToggleButtons();
		showFragment(completeLineupFragment);
		setToggleChecked(completeLineupButton, true);
		if (doTracking) {
			EventTracker.getInstance(getActivity().getApplicationContext()).trackEvent("Verein Kader Deeplink Subnavi", "Vereinsname", team.getNameFull(), "Titel", "Kader");
		}
	}

	/**
	 * Show the coaches
	 * 
	 * @param doTracking
	 *            Whether this call shall also fire the deep link tracking event. <br>
	 *            <b>true:</b> fire tracking event<br>
	 *            <b>false:</b> don't fire tracking event
	 * */
	public void showCoaches(boolean doTracking) {
		initToggleButtons();
		showFragment(coachesFragment);
		setToggleChecked(coachesButton, true);
		if (doTracking) {
			EventTracker.getInstance(getActivity().getApplicationContext()).trackEvent("Verein Kader Deeplink Subnavi", "Vereinsname", team.getNameFull(), "Titel", "Trainer");
		}
	}

	// ///////////////////////////////////////////////////////////////
	// Toggle functions to shrink and expand sections in the layout
	// ///////////////////////////////////////////////////////////////

	/**
	 * Expand the content of the lineup
	 */
	final void expandLineupStats() {
		lineupStatsExpanded = true;
		this.rootView.findViewById(R.id.layout_lineup_stats).setVisibility(View.VISIBLE);
		((ImageView) this.rootView.findViewById(R.id.image_toggle_overview)).setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_up));
	}

	/**
	 * Shrink the content of the lineup
	 */
	final void collapseLineupStats() {
		lineupStatsExpanded = false;
		this.rootView.findViewById(R.id.layout_lineup_stats).setVisibility(View.GONE);
		((ImageView) this.rootView.findViewById(R.id.image_toggle_overview)).setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_down));
	}

	/**
	 * Expand the content of the jerseys
	 */
	final void expandJerseys() {
		jerseysExpanded = true;
		this.rootView.findViewById(R.id.layout_jerseys).setVisibility(View.VISIBLE);
		((ImageView) this.rootView.findViewById(R.id.image_toggle_jerseys)).setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_up));
	}

	/**
	 * Shrink the content of the jerseys
	 */
	final void collapseJerseys() {
		jerseysExpanded = false;
		this.rootView.findViewById(R.id.layout_jerseys).setVisibility(View.GONE);
		((ImageView) this.rootView.findViewById(R.id.image_toggle_jerseys)).setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_down));
	}

	/**
	 * Initialize the toggle buttons used as tab menu for lineup, complete lineup and coaches
	 */
	private void initToggleButtons() {
		// The buttons are looked up on every call, so they always come from the current rootView.
		currentLineupButton = (ToggleButton) rootView.findViewById(R.id.button_current_lineup);
		completeLineupButton = (ToggleButton) rootView.findViewById(R.id.button_complete_lineup);
		coachesButton = (ToggleButton) rootView.findViewById(R.id.button_coaches);

		setToggleChecked(currentLineupButton, false);
		setToggleChecked(completeLineupButton, false);
		setToggleChecked(coachesButton, false);
	}

	/**
	 * Show the correct fragment (lineup, complete lineup or coaches)
	 * 
	 * @param fragment
	 *            The fragment which should be shown
	 */
	private void showFragment(Fragment fragment) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.remove(completeLineupFragment);
		transaction.replace(R.id.layout_lineup_placeholder, fragment);
		transaction.commit();
	}

	/**
	 * Set the toggle button to checked or unchecked
	 * 
	 * @param button
	 *            The togglebutton
	 * @param checked
	 *            true means checked, false else
	 */
	private void setToggleChecked(ToggleButton button, boolean checked) {
		button.setChecked(checked);
	}

	@Override
	protected boolean isDataAvailable() {
		// All four must be non-null, because fillOverview reads each one without further checks.
		TeamActivity teamActivity = (TeamActivity) getActivity();
		return teamActivity.getGoalHunters() != null && teamActivity.getScorers() != null && teamActivity.getCards() != null && teamActivity.getTeamStatistics() != null;
	}

	/**
	 * Set the data overview for the current team
	 */
	private void fillOverview() {
		// For goalhunter, scorer and badboy, "-" replaces the name when the list is empty or its
		// first entry's value is "0".
		TeamActivity teamActivity = (TeamActivity) getActivity();

		// Games
		setOverviewRow(R.id.lineup_over_view_games, getString(R.string.textview_lineup_overview_label_games), teamActivity.getTeamStatistics().getTeamEventsPlayed());
		// Awards
		setOverviewRow(R.id.lineup_over_view_awards, getString(R.string.textview_lineup_overview_label_awards), teamActivity.getTeam().getTeamAwards().size() + "");

		// Points
		setOverviewRow(R.id.lineup_over_view_points, getString(R.string.textview_lineup_overview_label_points), teamActivity.getTeamStatistics().getAveragePoints());
		// Goals
		setOverviewRow(R.id.lineup_over_view_goals, getString(R.string.textview_lineup_overview_label_goals), teamActivity.getTeamStatistics().getAverageGoals());

		// Goalhunter (Torschütze)
		String goalhunterName = (teamActivity.getGoalHunters().size() == 0 || teamActivity.getGoalHunters().get(0).getValue().equals("0")) ? "-" : teamActivity.getGoalHunters().get(0)
				.getPlayerNameNickname();
		setOverviewRow(R.id.lineup_over_view_goalhunter, getString(R.string.textview_lineup_overview_label_goalhunter), goalhunterName);
		// Scorer (Vorlagengeber)
		String scorerName = (teamActivity.getScorers().size() == 0 || teamActivity.getScorers().get(0).getValue().equals("0")) ? "-" : teamActivity.getScorers().get(0)
				.getPlayerNameNickname();
		setOverviewRow(R.id.lineup_over_view_scorer, getString(R.string.textview_lineup_overview_label_scorer), scorerName);
		// Badboy (Rohrspatz)
		String badboyName = (teamActivity.getCards().size() == 0 || teamActivity.getCards().get(0).getValue().equals("0")) ? "-" : teamActivity.getCards().get(0)
				.getPlayerNameNickname();
		setOverviewRow(R.id.lineup_over_view_badboy, getString(R.string.textview_lineup_overview_label_badboy), badboyName);
		// Count (Kaderzahl)
		setOverviewRow(R.id.lineup_over_view_count, getString(R.string.textview_lineup_overview_label_count), teamActivity.getTeam().getPlayers().size() + "");
		// Distance (Laufweite)
		if (teamActivity.getTeamStatistics().getAverageDistance().equals("0,0")) {
			// Only the exact string "0,0" counts as no distance. Any other text is shown with "
			// km" appended.
			setOverviewRow(R.id.lineup_over_view_distance, getString(R.string.textview_lineup_overview_label_distance), "-");
		} else {
			setOverviewRow(R.id.lineup_over_view_distance, getString(R.string.textview_lineup_overview_label_distance), teamActivity.getTeamStatistics()
					.getAverageDistance()
					+ " km");
		}
		// Passes (Passquote)
		if (teamActivity.getTeamStatistics().getPasses().equals("0")) {
			// A value of exactly "0" shows "-". Anything else gets " %" appended, and duels follow
			// the same rule.
			setOverviewRow(R.id.lineup_over_view_passrate, getString(R.string.textview_lineup_overview_label_passrate), "-");
		} else {
			setOverviewRow(R.id.lineup_over_view_passrate, getString(R.string.textview_lineup_overview_label_passrate), teamActivity.getTeamStatistics().getPasses() + " %");
		}

		// Duels (Zweikampfquote)
		if (teamActivity.getTeamStatistics().getDuels().equals("0")) {
			setOverviewRow(R.id.lineup_over_view_duells, getString(R.string.textview_lineup_overview_label_duells), "-");
		} else {
			setOverviewRow(R.id.lineup_over_view_duells, getString(R.string.textview_lineup_overview_label_duells), teamActivity.getTeamStatistics().getDuels() + " %");
		}

		// Age
		setOverviewRow(R.id.lineup_over_view_age, getString(R.string.textview_lineup_overview_label_age), teamActivity.getTeam().getFormattedValue(
				teamActivity.getTeam().getAverageAge(), "%.01f")
				+ " Jahre");

		// Show both jersey images
		if (teamActivity.getHomeJerseyImage() != null) {
			((ImageView) rootView.findViewById(R.id.image_view_lineup_jersey_home)).setImageBitmap(teamActivity.getHomeJerseyImage());
		}
		// Each jersey image is set only when present, so a missing one leaves the layout's image
		// in place.
		if (teamActivity.getAwayJerseyImage() != null) {
			((ImageView) rootView.findViewById(R.id.image_view_lineup_jersey_away)).setImageBitmap(teamActivity.getAwayJerseyImage());
		}
		// Tablets in the current season get fixed season labels. Otherwise the layout text stays.
		if (isReadOnly && teamActivity.isCurrentSeason()) {
			((TextView) rootView.findViewById(R.id.text_view_lineup_season_from)).setText("15");
			((TextView) rootView.findViewById(R.id.text_view_lineup_season_to)).setText("16");
		}
	}

	/**
	 * Set the values of the single rows in the overview
	 * 
	 * @param layoutId
	 *            Id of an overview layout (e.g. lineup_over_view_games)
	 * @param labelText
	 *            Label for the row
	 * @param valueText
	 *            Value for the row as a String
	 */
	private void setOverviewRow(int layoutId, String labelText, String valueText) {
		// Every row layout must contain textview_label and textview_value, or the setText calls
		// throw.
		LinearLayout targetLayout = (LinearLayout) this.rootView.findViewById(layoutId);
		TextView label = (TextView) targetLayout.findViewById(R.id.textview_label);
		TextView value = (TextView) targetLayout.findViewById(R.id.textview_value);
		label.setText(labelText);
		value.setText(valueText);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// After this, tab switches and clearFragments meet null child fields.
		completeLineupFragment = null;
		currentLineupFragment = null;
		coachesFragment = null;
		DataCache.clear();
		// This is only a request, and the VM may ignore it.
		System.gc();
	}
}
