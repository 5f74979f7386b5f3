/*
 * Shows one team's detail screen as action-bar tabs, loading team data from a local data source
 * and magazine pages from a collection before filling in the tabs. The team id comes from the
 * launching intent, and onToggle starts the chain startLoading, loadTeamById and loadCollection.
 * loadStoriesPage falls through to loadMagazinePage, which ends in reloadAll. reloadAll shows only
 * the overview tab and then loadAllData starts seven asynchronous loads counted by pendingLoads.
 * checkAllLoaded adds the other four tabs once completedLoads matches that count, and fragments
 * read the stored results back through the getters.
 */
package com.allevo.ranmagazin.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.allevo.fivecms.api.LoadPageTask;
import com.allevo.fivecms.error.ContextMissingException;
import com.allevo.fivecms.models.Collection;
import com.allevo.fivecms.models.Page;
import com.allevo.fivecms.util.PageJsonReader;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.CollectionRepository;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.data.models.sql.CardsForTeam;
import com.allevo.ranmagazin.data.models.sql.GoalhunterForTeam;
import com.allevo.ranmagazin.data.models.sql.Last10Years;
import com.allevo.ranmagazin.data.models.sql.ScorersForTeam;
import com.allevo.ranmagazin.data.models.sql.SquadInfo;
import com.allevo.ranmagazin.data.models.team.Team;
import com.allevo.ranmagazin.data.models.team.TeamForTeamsActivity;
import com.allevo.ranmagazin.teams.SuperlativesFragment;
import com.allevo.ranmagazin.teams.TeamLineupFragment;
import com.allevo.ranmagazin.teams.TeamSeasonFragment;
import com.allevo.ranmagazin.teams.TeamsOverviewFragment;
import com.allevo.ranmagazin.teams.TransfersFragment;
import com.allevo.ranmagazin.util.FragmentTabListener;
import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.util.TabChangeListener;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.ran.ranmagazin.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements TabChangeListener so that tab switches reach onTabChanged, which only does screen
 * tracking.
 */
public class TeamActivity extends DrawerBaseActivity implements TabChangeListener {

	public static String prefsName = "RAN_USER_PREFS";

	private ActionBar actionBar;
	private TeamForTeamsActivity team;
	String teamId;
	private List<ScorersForTeam> scorers;
	private List<Transfer> transfers;
	private List<GoalhunterForTeam> goalHunters;
	private List<CardsForTeam> cards;
	private List<Last10Years> last10Years;
	/**
	 * Number of asynchronous loads started in the current round; loadAllData resets it and
	 * completedLoads to zero, and checkAllLoaded compares the two.
	 */
	private int pendingLoads;
	int completedLoads;
	/**
	 * Blocking spinner shown by setupActionBar; releaseResources dismisses it and sets it to null,
	 * so later setupActionBar calls show nothing.
	 */
	private ProgressDialog progressDialog;
	private SquadInfo squadInfo;
	Bitmap emblemBitmap;
	Bitmap backgroundBitmap;
	public TeamLineupFragment lineupFragment;
	public TeamsOverviewFragment overviewFragment;
	public TransfersFragment transfersFragment;
	public SuperlativesFragment superlativeFragment;
	Context context;
	ImageView backgroundImage;

	/**
	 * Tab listeners in creation order; every call of setupSubpageTabs or setupRemainingTabs
	 * appends to it.
	 */
	private List<FragmentTabListener<?>> tabHolders = new ArrayList<>();
	private String[] subpageTitles;
	Page magazinePage;
	/**
	 * The team's own sub-pages of the two story series, when they are out.
	 */
	Page storyPage;
	Page magathPage;
	/**
	 * The jerseys of the team, and whether each is of the current season.
	 */
	Bitmap homeTeam;
	Bitmap awayTeam;
	boolean homeCurrent;
	boolean awayCurrent;
	public TeamSeasonFragment seasonFragment;
	/**
	 * isDataReady reports true only when both of these flags are true.
	 */
	boolean contentLoaded = false;
	boolean dataLoaded = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		// Phones wrap the layout through createContentView with 2; tablets set the plain layout.
		if(!this.isTablet())
			setContentView(this.createContentView(R.layout.activity_team, 2));
		else
			setContentView(R.layout.activity_team);

		initActionBar();


		progressDialog = new ProgressDialog(this);
		// Runs before restoreTeam, so team is still null here and only the pre-Lollipop foreground
		// change applies; reloadAll calls it again once the team may be known.
		setupBackground();


		// Throws TeamActivityException when the intent has no team_id, so every later load can
		// rely on a non-null teamId.
		readTeamId();

		// A team saved by onSaveInstanceState lets loadTeamById skip the data source lookup after
		// the activity is recreated.
		restoreTeam(savedInstanceState);
		loadData();
	}

	@Override
	public void onToggle(boolean isOffLine, boolean isStillLoading) {
		if (!isStillLoading) {
			startLoading();
		}else {
			if (isOffLine && isStillLoading) {
				loadTeamAndTransfers();
			}
		}
	}
	private void loadTeamAndTransfers(){
		loadTransfers(teamId);
		loadTeam(teamId);
	}
	private void loadTeam(String teamId){
		try {
			// Data errors are ignored here, unlike loadTeamById, which closes the screen on the
			// same failure.
			LocalDataSource.getInstance(getApplicationContext()).loadModelAsync(teamId, TeamForTeamsActivity.class, new TeamForTeamsCallback(TeamActivity.this));
		} catch (DataException e) {
		}
	}

	private void loadTransfers(String teamId){
		try {
			// sqlEscapeString wraps the id in single quotes and doubles any quote inside, so an id
			// 12 yields team_new_id='12' or team_old_id='12', matching transfers into or out of
			// the team.
			String quotedId = DatabaseUtils.sqlEscapeString(teamId);
			String where = "team_new_id=" + quotedId + " or team_old_id=" + quotedId;
			LocalDataSource.getInstance(getApplicationContext()).queryWhereAsync(Transfer.class, where, null, new TeamPlayersCallback(TeamActivity.this));
		} catch (DataException e) {
		}
	}


	private void readTeamId() {
		Intent callingIntent = getIntent();

		teamId = callingIntent.getStringExtra("team_id");
		if (teamId == null) {
			throw new TeamActivityException();
		}
	}

	private void startLoading() {
		setupActionBar();
		loadTeamById(teamId);
	}


	/**
	 * load all data for the team; for updates as well
	 */
	private void loadAllData() {

		// Each load helper below increments pendingLoads before starting its request, seven in
		// all, so the round ends when completedLoads reaches 7.
		pendingLoads = 0;
		completedLoads = 0;

		loadScorers(teamId);
		loadCards(teamId);
		loadGoalHunters(teamId);
		loadLast10Years(teamId);
		loadTeamTransfers(teamId);
		loadSquad(teamId);
		// Started last; when the team has no jersey page it counts itself complete at once, which
		// ends the round here if the other six have already finished.
		loadJerseysPage(teamId, collection);
	}

	/**
	 * Resets the tabs to the overview only, applies the emblem background, drops the progress
	 * dialog, then starts the data round.
	 */
	final void reloadAll() {

		setupSubpageTabs();
		setupBackground();
		// The dialog is gone from here on, so the seven data loads run without a spinner.
		releaseResources();
		loadAllData(); // data, pages, ...
	}

	final void checkAllLoaded() {

		// finishLoading runs exactly when the counts match, e.g. on the seventh of seven
		// completions.
		if (completedLoads == pendingLoads) {
			finishLoading();
		}
	}


	private void finishLoading() {
		setupRemainingTabs();

		selectTournament();
	}

	private void selectTournament() {
		// The tournament id is read under the key tournamend_id, mapped by the overview fragment
		// to a widget index, and that widget is opened.
		String tournamentId = getIntent().getStringExtra("tournamend_id");

		if (tournamentId != null && overviewFragment != null) {
			String index = String.valueOf(overviewFragment.getTournamentId(tournamentId));

			// The index passes through String and Integer.valueOf, leaving its value unchanged.
			overviewFragment.openWidget(Integer.valueOf(index));
		}

	}




	public void setTeam(TeamForTeamsActivity team) {
		this.team = team;
	}

	public void setupActionBar() {
		// show progress while loading
		if (!isFinishing()) {
			// Does nothing once releaseResources has set the dialog to null.
			if (progressDialog != null) {
				progressDialog.setCancelable(false);
				progressDialog.setMessage(getString(R.string.txt_loading));
				progressDialog.show();
			}
		}
	}

	public void releaseResources() {

		try {
			if (progressDialog != null) {
				// Only a visible dialog is hidden and dismissed; the field is then nulled unless
				// one of those calls throws, in which case the exception is only logged.
				if (progressDialog.isShowing()) {
					progressDialog.hide();
					progressDialog.dismiss();
				}
			}
			progressDialog = null;
		}
		catch(Exception ex){
			Logger.logException("TeamActivity", ex);
		}
	}

	public void loadTeamById(String teamId) {

		// A team already set, e.g. restored from saved state, skips the lookup and goes straight
		// to the collection.
		if (team != null) {
			loadCollection();
			return;
		}

		try {
			LocalDataSource.getInstance(getApplicationContext()).loadModelAsync(teamId, TeamForTeamsActivity.class, new TeamDetailCallback(this));
		} catch (DataException e) {
			Logger.logException("RAN_MAGAZIN", e);
			finish();
			openMagazine();
		}
	}


	Collection collection;

	final void loadCollection() {

		// The result goes to TeamCollectionCallback, which holds this activity.
		CollectionRepository.getInstance(getApplicationContext()).loadCollections(new TeamCollectionCallback(this), this.isTablet());
	}

	Page page18Stories;

	public void loadStoriesPage(final String teamId, final Collection collection) {
		// The collection must return a non-null page here; a page with no de_DE release date is
		// treated as absent.
		page18Stories = collection.getPage18Stories();

		// check if collection page actually has any release date
		if (page18Stories.getReleaseDate("de_DE") == null) {
			page18Stories = null;
		}

		// Only a page whose zip is on disk is checked: the page JSON is read from the zip, the
		// entry with this page's id is found, and if its last_changed matches ignoring case the
		// page is updated with TeamStoryPageCallback. Every other outcome, including read errors,
		// moves on to loadMagazinePage.
		if (page18Stories != null && page18Stories.getFullZipFilePath() != null && new File(page18Stories.getFullZipFilePath()).exists()) {
			try {
				LoadPageTask.PageJson pageJson = PageJsonReader.readPageJson(page18Stories.getFullZipFilePath());
				// getId() must parse as an int for this lookup.
				LoadPageTask.PageJson thePageJson = pageJson.getPageWithId(Integer.parseInt(page18Stories.getId()));

				if (thePageJson != null && thePageJson.last_changed.equalsIgnoreCase(page18Stories.getLastChanged())) {
					page18Stories.update(getApplicationContext(), "de_DE", new TeamStoryPageCallback(this, teamId, collection));
				} else {
					loadMagazinePage(teamId, collection);
				}

			} catch (IOException | ContextMissingException e) {
				Logger.logException("RAN_MAGAZIN", e);
				loadMagazinePage(teamId, collection);
			}
		} else {
			loadMagazinePage(teamId, collection);
		}
	}

	public void loadMagazinePage(String teamId, final Collection collection) {

		// Same checks as loadStoriesPage, but the top-level page JSON is compared directly with no
		// id lookup, and every fallback ends in reloadAll.
		magazinePage = collection.getPageMagathCheck();

		// check if collection page actually has any release date
		if (magazinePage.getReleaseDate("de_DE") == null) {
			magazinePage = null;
		}

		if (magazinePage != null && magazinePage.getFullZipFilePath() != null && new File(magazinePage.getFullZipFilePath()).exists()) {
			try {
				LoadPageTask.PageJson pageJson = PageJsonReader.readPageJson(magazinePage.getFullZipFilePath());

				if (pageJson != null && pageJson.last_changed.equalsIgnoreCase(magazinePage.getLastChanged())) {
					magazinePage.update(getApplicationContext(), "de_DE", new TeamMagathPageCallback(this, teamId));
				} else {
					reloadAll();
				}

			} catch (IOException | ContextMissingException e) {
				Logger.logException("RAN_MAGAZIN", e);
				reloadAll();
			}
		} else {
			reloadAll();
		}
	}

	private void loadJerseysPage(final String teamId, Collection collection) {
		// Counted before the branches so that both early-completion paths below balance it.
		pendingLoads++;

		// A null page means no jersey page for this team; it is counted complete immediately.
		Page cur = collection.getPageWithJerseys(teamId);
		if (cur != null) {
			try {
				cur.update(getApplicationContext(), "de_DE", new TeamJerseyPageCallback(this, this));
			} catch (ContextMissingException e) {
				Logger.logException("RAN_MAGAZIN", e);
				completedLoads++;
				checkAllLoaded();
			}
		} else {
			completedLoads++;
			checkAllLoaded();
		}
	}


	public void loadTeamTransfers(String teamId) {
		// One of the seven counted loads; the where clause matches transfers in either direction,
		// as in loadTransfers.
		pendingLoads++;

		try {
			String quotedId = DatabaseUtils.sqlEscapeString(teamId);
			String where = "team_new_id=" + quotedId + " or team_old_id=" + quotedId;
			LocalDataSource.getInstance(getApplicationContext()).queryWhereAsync(Transfer.class, where, null, new TeamLoadCallback(this));
		} catch (DataException e) {
			Logger.logException("RAN_MAGAZIN", e);
			finish();
			openMagazine();
		}
	}


	public void loadScorers(String teamId) {
		loadListFor(ScorersForTeam.class, teamId);
	}

	public void loadSquad(String teamId){
		loadListFor(SquadInfo.class, teamId);
	}

	public void loadGoalHunters(String teamId) {
		loadListFor(GoalhunterForTeam.class, teamId);
	}

	public void loadCards(String teamId) {
		loadListFor(CardsForTeam.class, teamId);
	}

	public void loadLast10Years(String teamId) {
		loadListFor(Last10Years.class, teamId);
	}

	/**
	 * Shared by the five list loaders: passes team_id and limit=5 as query parameters and hands
	 * the model class to TeamDataCallback along with this activity.
	 */
	public void loadListFor(Class<?> _class, String teamId) {
		HashMap<String, String> parameters = new HashMap<>();
		parameters.put("team_id", teamId);
		parameters.put("limit", "5");
		pendingLoads++;
		try {
			LocalDataSource.getInstance(getApplicationContext()).queryByResourceAsync(_class, parameters, null, new TeamDataCallback(this, _class));
		} catch (DataException e) {
			Logger.logException("RAN_MAGAZIN", e);
			finish();
			openMagazine();
		}
	}

	public void setCards(List<CardsForTeam> cards) {
		this.cards = cards;
	}

	public void setGoalHunters(List<GoalhunterForTeam> goalHunters) {
		this.goalHunters = goalHunters;
	}

	public void setSquadInfo(SquadInfo squadInfo){
		this.squadInfo = squadInfo;
	}

	public void setScorers(List<ScorersForTeam> scorers) {
		this.scorers = scorers;
	}

	public void setLast10Years(List<Last10Years> last10Years) {
		this.last10Years = last10Years;
	}

	public void setTransfers(List<Transfer> transfers) {
		// Sorts the given list in place into reverse natural order, so the caller's list is
		// reordered too; a null list throws NullPointerException.
		Collections.sort(transfers, Collections.reverseOrder());
		this.transfers = transfers;
	}

	public List<ScorersForTeam> getScorers() {
		return scorers;
	}

	public List<GoalhunterForTeam> getGoalHunters() {
		return goalHunters;
	}

	public List<CardsForTeam> getCards() {
		return cards;
	}

	public List<Last10Years> getLast10Years() {
		return last10Years;
	}

	public List<Transfer> getTransfers() {
		return transfers;
	}

	/**
	 * Returns the SquadInfo stored by setSquadInfo.
	 */
	public SquadInfo getTeamStatistics() {
		return squadInfo;
	}

	public TeamForTeamsActivity getTeam() {
		return team;
	}

	public String getTeamId() {
		return teamId;
	}

	public Bitmap getEmblemBitmap() {
		return emblemBitmap;
	}

	public Bitmap getBackgroundBitmap() {
		return backgroundBitmap;
	}

	public boolean isDataReady() {
		return contentLoaded && dataLoaded;
	}
	public Page getPage18Stories() {
		return page18Stories;
	}

	public Page getMagazinePage() {
		return magazinePage;
	}

	public Page getMainStory() {
		return storyPage;
	}

	public Page getMagathStory() {
		return magathPage;
	}

	public Bitmap getHomeJerseyImage() {
		return homeTeam;
	}

	public Bitmap getAwayJerseyImage() {
		return awayTeam;
	}

	/**
	 * Both jerseys shown are of the current season.
	 */
	public boolean isCurrentSeason() {
		return homeCurrent && awayCurrent;
	}

	@Override
	protected void onDestroy() {

		// cleanup
		if (backgroundImage != null) {
			backgroundImage.setImageBitmap(null);
		}

		if (overviewFragment != null && overviewFragment.emblemView != null) {
			overviewFragment.emblemView.setImageBitmap(null);
		}

		if (lineupFragment != null && lineupFragment.lineupImage != null) {
			lineupFragment.lineupImage.setImageBitmap(null);
		}

		overviewFragment = null;
		lineupFragment = null;
		transfersFragment = null;
		superlativeFragment = null;
		seasonFragment = null;

		releaseResources();

		super.onDestroy();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Gson stores the team as JSON under key_team; a null team is written as the string null,
		// which restoreTeam turns back into null.
		outState.putString("key_team", new Gson().toJson(team));
	}

	private void restoreTeam(Bundle savedInstanceState) {
		// Only fills team when nothing has set it yet and a saved state exists; a missing key
		// leaves team null, so loadTeamById queries the data source.
		if (team == null && savedInstanceState != null) {
			String jsonTeam = savedInstanceState.getString("key_team");
			if (jsonTeam != null) {
				team = new Gson().fromJson(jsonTeam, TeamForTeamsActivity.class);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		for(int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Any item titled like the clubs action is disabled; invalidateOptionsMenu in
			// setupRemainingTabs runs this again after the tabs are built.
			if (getString(R.string.action_clubs).contentEquals(item.getTitle())) {
				item.setEnabled(false);
			}
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		switch (id) {
			// The home button finishes the activity only on tablets; the item is passed to the
			// superclass afterwards in every case.
			case android.R.id.home: {
				if (this.isTablet())
					finish();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}


	private void initActionBar(){
		actionBar = this.getSupportActionBar();
		// Tab navigation mode is set here because setupSubpageTabs and setupRemainingTabs add tabs
		// to this bar.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		disableEmbeddedTabs(actionBar);
	}


	private void setupSubpageTabs(){

		// team_subpages needs at least five titles: index 0 names the overview tab here and
		// indices 1 to 4 the tabs in setupRemainingTabs.
		subpageTitles = getResources().getStringArray(R.array.team_subpages);
		actionBar.removeAllTabs();

		for(String title : subpageTitles) {
			// Fragments already added under one of the titles as tag are removed, so a repeated
			// reloadAll does not stack copies.
			Fragment prevFragment = getSupportFragmentManager().findFragmentByTag(title);
			if(prevFragment != null && prevFragment.isAdded()) {
				getSupportFragmentManager().beginTransaction().remove(prevFragment).commit();
			}
		}

		if (overviewFragment == null) {
			overviewFragment = new TeamsOverviewFragment();
		}

		Bundle b1 = new Bundle();
		b1.putString("team_id", teamId);
		overviewFragment.setArguments(b1);

		// The overview is attached to the team_grid container under the first title.
		FragmentTabListener<Fragment> ovtabListener = new FragmentTabListener<>(R.id.team_grid, this, subpageTitles[0], overviewFragment );
		tabHolders.add(ovtabListener);

		// No tab is added while the activity is finishing, e.g. after a data error called
		// finish().
		if(!isFinishing()){
			ActionBar.Tab ranTab =	actionBar.newTab().setText(subpageTitles[0]).setTabListener(ovtabListener);
			actionBar.addTab(ranTab);
		}

	}

	private void setupRemainingTabs() {

		subpageTitles = getResources().getStringArray(R.array.team_subpages);


		if (lineupFragment == null) {
			lineupFragment = new TeamLineupFragment();
		}

		if (transfersFragment == null) {
			transfersFragment = new TransfersFragment();
		}

		if (superlativeFragment == null) {
			superlativeFragment = new SuperlativesFragment();
		}

		if (seasonFragment == null) {
			seasonFragment = new TeamSeasonFragment();
		}

		// The list order must match the title order: overview, lineup, transfers, superlatives,
		// season.
		List<Fragment> rGroup = new ArrayList<>();

		rGroup.add(overviewFragment);
		rGroup.add(lineupFragment);
		rGroup.add(transfersFragment);
		rGroup.add(superlativeFragment);
		rGroup.add(seasonFragment);

		// One Bundle holding team_id is shared by all four fragments set up below.
		Bundle b1 = new Bundle();
		b1.putString("team_id", teamId);

		// the overview tab (index 0) is already set up
		for(int i = 1; i < rGroup.size(); i++) {
			Fragment fragment = rGroup.get(i);
			fragment.setArguments(b1);
			FragmentTabListener<Fragment> tabListener = new FragmentTabListener<>(R.id.team_grid, this, subpageTitles[i], fragment);
			tabHolders.add(tabListener);
			// While finishing, the loop returns at once and invalidateOptionsMenu is skipped.
			if(!isFinishing()) {
				ActionBar.Tab tab = actionBar.newTab().setText(subpageTitles[i]).setTabListener(tabListener);
				actionBar.addTab(tab);
			} else {
				return;
			}
		}

		invalidateOptionsMenu();
	}

	/**
	 * Takes a View so layouts can call it through android:onClick; this and the other handlers
	 * below delegate to fragments that exist only after setupRemainingTabs.
	 */
	public   void showCurrentLineup(View v){
		lineupFragment.showCurrentLineup(true);
	}

	public   void showCompleteLineup(View v){
		lineupFragment.showCompleteLineup(true);
	}

	public   void showCoaches(View v){
		lineupFragment.showCoaches(true);
	}

	public void showAllTransfers(View v){
		transfersFragment.showAllTransfers(v);
	}

	public void showIncomingTransfers(View v){
		transfersFragment.showIncomingTransfers(v);
	}

	public void showOutgoingTransfers(View v){
		transfersFragment.showOutgoingTransfers(v);
	}

	public   void setupBackground(){

		// Once team is known, its emblem in extra-large size is loaded into the background image.
		if(team!=null) {
			backgroundImage = (ImageView) this.findViewById(R.id.background_image);
			backgroundImage.setVisibility(View.VISIBLE);
			team.loadEmblemWithPicasso(backgroundImage, this, Team.ImageSize.EXTRA_LARGE);
		}


		// Before Lollipop the team_grid background must be a LayerDrawable whose foreground layer
		// is a BitmapDrawable; its alpha is set to 50 on the 0 to 255 scale and the layer is
		// stored back.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
			LayerDrawable mask = (LayerDrawable) (findViewById(R.id.team_grid)).getBackground();
			BitmapDrawable bd = (BitmapDrawable)mask.findDrawableByLayerId(R.id.foreground);
			bd.setAlpha(50);
			mask.setDrawableByLayerId(1, bd);
		}

	}

	public void showInfoPopup(View view) {
		this.showPopup(view, getString(R.string.textview_superlative_popup));
	}

	public void showTeamIndexInfoPopup(View view) {
		this.showPopup(view, getString(R.string.textview_overview_popup));
	}

	@Override
	public void onTabChanged(String tag, Fragment fragment) {
		trackFragment(fragment);
	}

	private void trackFragment(Fragment f) {
		// Maps the fragment type to a German screen label, and the lineup tab also sends an event;
		// team must be non-null because its full name is used, and unknown fragments send nothing.
		String page = null;

		if(f instanceof TeamsOverviewFragment) {
			page = "Uebersicht";
		}else if(f instanceof TeamLineupFragment) {
			EventTracker.getInstance(getApplicationContext()).trackEvent("Verein Kader", "Vereinsname", team.getNameFull());
			page = "Kader";
		}else if(f instanceof TransfersFragment) {
			page = "Transfers";
		}else if(f instanceof SuperlativesFragment) {
			page = "Superlative";
		}else if(f instanceof TeamSeasonFragment) {
			page = "Saison";
		}

		if(page != null) {
			ScreenTracker.getInstance(getApplicationContext()).trackScreen("Vereine " + team.getNameFull() + " " + page);
		}
	}

	@Override
	public void onBackPressed() {
		SlidingUpPanelLayout _slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

		// When the sliding panel is neither hidden nor collapsed, back closes the widget instead
		// of leaving the screen.
		if(_slidingUpPanelLayout != null && (! _slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN)) && (! _slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED))) {
			hideWidget();
		} else {
			super.onBackPressed();
		}
	}
}
