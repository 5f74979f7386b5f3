/*
 * Lists teams to choose from, loading them asynchronously from the local data source into an
 * adapter view whose item clicks go to TeamSelectionItemClickListener. If the launching intent
 * carries a team_id, that team is opened right away through AppUtils.openTeam; otherwise the start
 * page is tracked. Back closes an open sliding panel or else constructs an ExitDialog.
 */
package com.allevo.ranmagazin.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;

import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.team.TeamSelection;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ExitDialog;
import com.allevo.ranmagazin.util.Logger;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.ran.ranmagazin.R;

import java.util.HashMap;

public class TeamSelectionActivity extends DrawerBaseActivity {

	public static HashMap<Integer, String> teamSelectionMap = new HashMap<>();

	Context context;
	private ActionBar selectionActionBar;

	AdapterView teamsView;

 	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(!this.isTablet()) {
			setContentView(this.createContentView(R.layout.activity_team_selection, 2));
		} else {
			setContentView(R.layout.activity_team_selection);
		}

		initActionBar();
		context = this;

		// loadTeams only starts the query; releaseResources here just logs memory figures and
		// setupActionBar only adjusts the pre-Lollipop background.
		loadTeams();
		releaseResources();
		setupActionBar();

		trackStartPage();
	}

	@Override
	public void onToggle(boolean isOffLine, boolean isStillLoading) {
	}

	private void releaseResources(){
		// Logs the heap limit in bytes and the memory class in megabytes; nothing is released.
		long maxMemory = Runtime.getRuntime().maxMemory();
		int memoryClass = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();

		Logger.logInfo("onCreate", "maxMemory:" + Long.toString(maxMemory));
		Logger.logInfo("onCreate", "memoryClass:" + Integer.toString(memoryClass));

	}
	private void loadTeams() {
		teamsView = (AdapterView) this.findViewById(R.id.adapter_view_teams);

		try {
			// No where clause and no limit are passed; results go to TeamSelectionLoadCallback,
			// and a data error is only logged as a warning.
			LocalDataSource.getInstance(getApplicationContext()).queryWhereAsync(TeamSelection.class, (String)null,
					(Integer)null, new TeamSelectionLoadCallback(this));

		} catch (DataException e) {
			Logger.logWarn("RAN_MAGAZIN", e.getMessage());
		}

		// The click listener is set even when the query failed to start.
		teamsView.setOnItemClickListener(new TeamSelectionItemClickListener(this));
	}

	private void trackStartPage() {
		Intent callingIntent = getIntent();

		String teamId = callingIntent.getStringExtra("team_id");

		if(teamId != null) {
			// Forwards straight to the requested team, skipping the start-page tracking.
			AppUtils.openTeam(this, teamId);
		} else {
			ScreenTracker.getInstance(getApplicationContext()).trackScreen("Vereine Startseite");
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		for(int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Any item titled like the clubs action is disabled on this screen as well.
			if (getString(R.string.action_clubs).contentEquals(item.getTitle())) {
				item.setEnabled(false);
			}
		}
		return true;
	}


	private void initActionBar(){
		selectionActionBar = this.getSupportActionBar();

		// Without an action bar the rest of the setup is skipped.
		if(selectionActionBar == null){ return; }

		selectionActionBar.setDisplayShowHomeEnabled(true);
		// The home icon is shown but not clickable, and standard navigation means no tabs.
		selectionActionBar.setHomeButtonEnabled(false);
		selectionActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		selectionActionBar.setTitle(getString(R.string.select_team));
	}



	public   void setupActionBar(){

		// Same pre-Lollipop change as in TeamActivity: the foreground layer of the team_grid
		// background gets alpha 50.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
			LayerDrawable mask = (LayerDrawable) (findViewById(R.id.team_grid)).getBackground();
			BitmapDrawable bd = (BitmapDrawable)mask.findDrawableByLayerId(R.id.foreground);
			bd.setAlpha(50);
			mask.setDrawableByLayerId(1, bd);
		}

	}


	@Override
	public void onBackPressed() {
		SlidingUpPanelLayout _slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

		// Neither branch calls the superclass: an open panel is closed, otherwise only an
		// ExitDialog is constructed.
		if(_slidingUpPanelLayout != null && (! _slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN)) && (! _slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED))) {
			hideWidget();
		} else {
				ExitDialog _exitDialog = new ExitDialog(this);
		}
	}

}
