/*
 * Drives the statistics screen: it shows a loading dialog, asks LocalDataSource for six kinds of
 * statistics plus the team list, and keeps the results in lists that fragments read through
 * getters. Each query runs asynchronously and its callback gets this activity, the model class and
 * the favourites flag. setupActionBar builds one tab per subpage title and attaches a new pager
 * adapter. The lists and the selected tab are stored as Gson JSON in the saved bundle and read
 * back before the base onCreate runs. A team picked in the picker dialog is passed on to the
 * current fragment.
 */
package com.allevo.ranmagazin.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.adapters.TeamSelectionAdapter;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.Event;
import com.allevo.ranmagazin.data.models.player.PlayerTop100;
import com.allevo.ranmagazin.data.models.sql.Cards;
import com.allevo.ranmagazin.data.models.sql.Goalhunter;
import com.allevo.ranmagazin.data.models.sql.Scorers;
import com.allevo.ranmagazin.data.models.sql.Season1516Table;
import com.allevo.ranmagazin.data.models.team.TeamSelection;
import com.allevo.ranmagazin.teams.StatsFragment;
import com.allevo.ranmagazin.teams.TeamNameListener;
import com.allevo.ranmagazin.fragments.stats.CardsStatsFragment;
import com.allevo.ranmagazin.fragments.stats.GoalhunterStatsFragment;
import com.allevo.ranmagazin.fragments.stats.ScheduleFragment;
import com.allevo.ranmagazin.fragments.stats.ScorerStatsFragment;
import com.allevo.ranmagazin.fragments.stats.StatsTop100Fragment;
import com.allevo.ranmagazin.fragments.stats.TableStatsFragment;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.util.ExitDialog;
import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.views.NonSwipeableViewPager;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.ran.ranmagazin.R;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatsActivity extends DrawerBaseActivity implements TeamNameListener {
	RANApplication application;
	private ProgressDialog loadingDialog;
	private ActionBar actionBar;
	private Boolean loadingFlag = false;
	Context context;
	String[] subpageTitles;
	StatsPagerAdapter pagerAdapter;
	NonSwipeableViewPager pager;
	int selectedTab = 0;
	StatsFragment currentFragment;
	Map<Integer, StatsFragment> fragmentsByPosition = new HashMap<>();
	List<Scorers> scorers;
	List<Season1516Table> seasonTable;
	List<Goalhunter> goalhunters;
	List<Cards> cards;
	List<PlayerTop100> playerTop100;
	List<Event> events;
	TeamSelectionAdapter listAdapter;
	public ScheduleFragment firstTabFragment;
	public TableStatsFragment secondTabFragment;
	public GoalhunterStatsFragment thirdTabFragment;
	public ScorerStatsFragment fourthTabFragment;
	public CardsStatsFragment fifthTabFragment;
	public StatsTop100Fragment sixthTabFragment;
	int pageIndex = 0;
	ActionBar.TabListener tabListener = new StatsTabListener(this);

	@Override
	protected void onCreate(Bundle savedState) {
		// Restores the selected tab and the cached lists from the bundle before the base class's
		// onCreate runs.
		restoreState(savedState);
		super.onCreate(savedState);

		ScreenTracker.getInstance(getApplicationContext()).trackScreen("Daten & Fakten Startseite");

		initActionBar();

		preferences = getSharedPreferences(TeamActivity.prefsName, MODE_PRIVATE);
		context = this;
		application = (RANApplication) context.getApplicationContext();

		setupSupportActionBar(actionBar);

		// Tablets set the layout directly; other devices wrap it through createContentView from
		// the base class.
		if (isTablet()) {
			setContentView(R.layout.activity_stats);
		} else {
			setContentView(this.createContentView(R.layout.activity_stats, 3));
		}

		subpageTitles = getResources().getStringArray(R.array.stats_subpages);

		pager = (NonSwipeableViewPager) findViewById(R.id.pager);
		// Keeps up to four pages on each side of the current one alive, so nearby tabs are not
		// rebuilt when the user switches.
		pager.setOffscreenPageLimit(4);

		// Non-premium users cannot swipe between pages.
		if (!application.isPremium()) {
			pager.setSwipeLocked(true);
		}

		pageIndex = 0;

		loadingDialog = new ProgressDialog(this);

		// This call shows the non-cancelable loading dialog, despite the method's name.
		releaseResources();

		loadData();
	}

	@Override
	public void onToggle(boolean enabled, boolean includeFavorites) {
		// Reloads unless the toggle is disabled while favourites are included: onToggle(false,
		// true) does nothing, and onToggle(false, false) reloads all six model classes and the
		// teams.
		if (enabled ||!includeFavorites) {
			loadEntities(Event.class, includeFavorites);
			loadEntities(Cards.class, includeFavorites);
			loadEntities(Scorers.class, includeFavorites);
			loadEntities(Season1516Table.class, includeFavorites);
			loadEntities(Goalhunter.class, includeFavorites);
			loadEntities(PlayerTop100.class, includeFavorites);
			loadTeams();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog and nulls it, so a later releaseResources call on this instance
		// shows nothing.
		hideLoading();

		if (pager != null) {
			pager.setBackgroundResource(0);
		}

		super.onDestroy();

		firstTabFragment = null;
		System.gc();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Disables the stats action while this screen is showing.
		MenuItem menuItem = menu.findItem(R.id.action_stats);
		menuItem.setEnabled(false);
		return true;
	}

	/**
	 * Setup the Actionbar.
	 */
	private void initActionBar() {
		actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(false);
	}

	public void setupActionBar() {
		actionBar.removeAllTabs();

		// Copies the tab to restore before adding tabs, because adding the first tab selects it
		// and fires the tab listener; the copy keeps the earlier value whatever that listener
		// does.
		int selectedTab = this.selectedTab;

		for (String title : subpageTitles) {
			actionBar.addTab(actionBar.newTab().setText(title).setTabListener(tabListener));
		}

		// Each call makes a new adapter, so the pager's pages are rebuilt from the current
		// fragment manager.
		pagerAdapter = new StatsPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new StatsPageChangeListener(this));

		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		pager.setCurrentItem(selectedTab);
	}

	private void loadTeams() {
		try {
			// The casts pick the overload that takes a String and an Integer, passing null for
			// both.
			LocalDataSource.getInstance(getApplicationContext()).queryWhereAsync(TeamSelection.class, (String) null, (Integer) null,
					new TeamListCallback(this));
		} catch (DataException e) {
			Logger.logException("SPORTS_APP", e);
		}
	}

	private void loadEntities(Class modelClass, boolean includeFavorites) {
		HashMap<String, String> filter = new HashMap<>();

		// Caps each resource query at 1000 rows.
		filter.put("limit", "1000");

		try {
			LocalDataSource.getInstance(getApplicationContext())
					.queryByResourceAsync(modelClass, filter, null, new StatsDataCallback(this, modelClass, includeFavorites));
		} catch (DataException e) {
			Logger.logException("SPORTS_APP", e);
		}
	}

	public void releaseResources() {
		// Skips showing when the activity is finishing, or when hideLoading has already nulled the
		// dialog.
		if (!isFinishing() && loadingDialog != null) {
			loadingDialog.setCancelable(false);
			loadingDialog.setMessage(getString(R.string.txt_loading));
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		try {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				// Any exception from hiding or dismissing is caught and logged, and the reference
				// is still nulled.
				loadingDialog.hide();
				loadingDialog.dismiss();
			}

			loadingDialog = null;
		} catch (Exception e) {
			Logger.logException("StatsActivity", e);
		}
	}

	/**
	 * These getters return the activity's own list references, which stay null until a load or
	 * restore fills them.
	 */
	public List<Cards> getCards() {
		return cards;
	}

	public List<Goalhunter> getGoalhunters() {
		return goalhunters;
	}

	public List<Season1516Table> getSeasonTable() {
		return seasonTable;
	}

	public List<Scorers> getScorers() {
		return scorers;
	}

	public List<PlayerTop100> getPlayerTop100() {
		return playerTop100;
	}

	public List<Event> getEvents() {
		return events;
	}

	public TeamSelectionAdapter getListAdapter() {
		return listAdapter;
	}

	@Override
	protected void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);

		// Gson turns a null list into the text "null", which fromJson in restoreState turns back
		// into null, so lists that were never loaded stay null after recreation.
		savedState.putInt("key_selected_tab", selectedTab);
		savedState.putString("key_scorers", new Gson().toJson(scorers));
		savedState.putString("key_season1516Table", new Gson().toJson(seasonTable));
		savedState.putString("key_goalgetter", new Gson().toJson(goalhunters));
		savedState.putString("key_cards", new Gson().toJson(cards));
		savedState.putString("key_top100", new Gson().toJson(playerTop100));
		savedState.putString("key_schedule", new Gson().toJson(events));
	}

	/**
	 * Restore the state of all important content with the saved instance bundle.
	 *
	 * @param savedState The saved state.
	 */
	private void restoreState(Bundle savedState) {
		if (savedState != null) {
			// Falls back to the first tab when no tab was saved.
			selectedTab = savedState.getInt("key_selected_tab", 0);

			// Looks up the fragment for the restored tab in fragmentsByPosition.
			currentFragment = fragmentsByPosition.get(selectedTab);

			String scorersJson = savedState.getString("key_scorers");
			if (scorersJson != null) {
				// The type token keeps the generic element type, which erasure would lose, so Gson
				// builds Scorers objects and not maps.
				Type listType = new ScorersTypeToken(this).getType();
				scorers = new Gson().fromJson(scorersJson, listType);
			}

			String seasonTableJson = savedState.getString("key_season1516Table");
			if (seasonTableJson != null) {
				Type listType = new Season1516TableTypeToken(this).getType();
				seasonTable = new Gson().fromJson(seasonTableJson, listType);
			}

			String goalhuntersJson = savedState.getString("key_goalgetter");
			if (goalhuntersJson != null) {
				Type listType = new GoalhunterTypeToken(this).getType();
				goalhunters = new Gson().fromJson(goalhuntersJson, listType);
			}

			String cardsJson = savedState.getString("key_cards");
			if (cardsJson != null) {
				Type listType = new CardsTypeToken(this).getType();
				cards = new Gson().fromJson(cardsJson, listType);
			}

			String top100Json = savedState.getString("key_top100");
			if (top100Json != null) {
				Type listType = new PlayerTop100TypeToken(this).getType();
				playerTop100 = new Gson().fromJson(top100Json, listType);
			}

			String eventsJson = savedState.getString("key_schedule");
			if (eventsJson != null) {
				Type listType = new EventListTypeToken(this).getType();
				events = new Gson().fromJson(eventsJson, listType);
			}
		}
	}

	@Override
	public void onTeamNameSelected(String team) {
		// Only a fragment that implements TeamNameListener can take the selection; otherwise it is
		// just logged.
		if (currentFragment instanceof TeamNameListener) {
			// The "all teams" label is sent on as null, so the fragment gets no specific team.
			if (getString(R.string.all_teams).equals(team)) {
				team = null;
			}

			((TeamNameListener) currentFragment).onTeamNameSelected(team);
		} else {
			Logger.logVerbose("StatsActivity", "TeamPickerDialog callback could not be forwarded to fragment.");
		}
	}

	@Override
	public void onBackPressed() {
		SlidingUpPanelLayout mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
		// The panel counts as open in any state other than HIDDEN or COLLAPSED; back then closes
		// it with hideWidget.
		if(mLayout != null && !(mLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN) || mLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED))){
			hideWidget();
		} else {
			// Otherwise an ExitDialog is shown and super.onBackPressed is not called, so back
			// never closes the activity directly.
			new ExitDialog(this);
		}
	}
	
}
