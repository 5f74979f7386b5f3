/*
 * Shows a single magazine page, either as downloaded content behind a progress indicator or, for
 * identifiers starting with team_, with an embedded lineup fragment. onCreate sets a layout and
 * calls loadData, and the main work is done in onToggle. onToggle parses the page from the
 * current_page_id extra, picks the layout, and either uses cached data or starts a download
 * through Page.update. The download's AsyncTask is kept so that leaving the screen can cancel it.
 * The helpers for hiding the progress view and showing the no-connection dialog post their work to
 * the UI thread.
 */
package com.allevo.ranmagazin.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allevo.fivecms.error.ContextMissingException;
import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.teams.LineupFragment;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.util.Logger;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.ran.ranmagazin.R;

/**
 * This activity displays one magazine detail view.
 */
public class PageActivity extends DrawerBaseActivity {

    String currentPageId;
    Page page;
    /**
     * Task returned by page.update; it stays null until a download starts and is cancelled when
     * the page is left.
     */
    AsyncTask updateTask;
    RANApplication application;
    WebView webView;
    String html;

    RelativeLayout progressContainer;
    TextView progressText;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (RANApplication) getApplicationContext();

        if (isTablet()) {
            setContentView(R.layout.activity_page);
        } else {
            setContentView(createContentView(R.layout.activity_page, 1));
        }

        loadData();
    }


    @Override
    public void onToggle(boolean success, boolean queried) {

        // When queried is false, the page is parsed and the screen is rebuilt in the loading
        // state. When it is true, page must already hold the value from an earlier call.
        if (!queried) {
            try {
                page = new Gson().fromJson(getIntent().getStringExtra("current_page_id"), Page.class);

                if (isTablet()) {
                    // Team pages get the top 11 layout, which contains the placeholder that
                    // showTeamFragment fills.
                    if (page.getIdentifier().startsWith("team_")) {
                        setContentView(R.layout.activity_page_top11);
                    } else {
                        setContentView(R.layout.activity_page);
                    }

                } else {
                    if (page.getIdentifier().startsWith("team_")) {
                        setContentView(createContentView(R.layout.activity_page_top11, 1));
                    } else {
                        setContentView(createContentView(R.layout.activity_page, 1));
                    }
                }

                webView = (WebView) findViewById(R.id.page_web_view);
                webView.setVisibility(View.GONE);
                progressContainer = (RelativeLayout) findViewById(R.id.page_progress_bar_container);
                progressText = (TextView) findViewById(R.id.page_progress_text_view);
                progressBar = (ProgressBar) findViewById(R.id.page_progress_bar);

                // Progress starts at 0%, and the web view stays hidden meanwhile.
                progressText.setText(getString(R.string.title_loading_dialog_page) + "0%");
                progressBar.setProgress(0);
                progressContainer.setVisibility(View.VISIBLE);

            } catch (Exception ex) {
                // Any failure while parsing or building the views is logged and the screen goes
                // back, skipping both the update and the tracking.
                Logger.logException("RAN_MAGAZIN", ex);
                onBackPressed();
                return;
            }
        }
        // Cached data is used only when both success and queried are true; every other combination
        // starts a fresh download.
        startPageUpdate(this, success && queried);

        if (page != null) {
            trackPage(page);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (getString(R.string.action_magazine).contentEquals(item.getTitle())) {
                item.setEnabled(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                if (this.isTablet()) {
                    finish();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void startPageUpdate(Context context, boolean useCache) {

        // With the cache, only team pages need work: the five-character team_ prefix is cut off,
        // so an identifier team_12 opens the lineup for 12. Other cached pages do nothing here.
        if (useCache) {
            if (page.getIdentifier().startsWith("team_")) {
                showTeamFragment(page.getIdentifier().substring(5, page.getIdentifier().length()));
            }
        } else {
            try {
                // The returned task is kept in updateTask; a ContextMissingException is only
                // logged, and no download runs.
                updateTask = page.update(getApplicationContext(), "de_DE", new PageDownloadHandler(this, context));
            } catch (ContextMissingException e) {
                Logger.logException("RAN_MAGAZIN", e);
            }
        }
    }

    final void showNoConnectionDialog() {

        // Skipped once the activity is finishing; otherwise the dialog work is posted to the UI
        // thread, so this may be called from any thread.
        if (!isFinishing()) {
            runOnUiThread(new NoConnectionRunnable(this));
        }
    }

    /**
     * Show the team screen embedded as fragment.
     *
     * @param teamId Specifies a valid team's id.
     */
    void showTeamFragment(String teamId) {

        Bundle b = new Bundle();
        b.putString("teamId", teamId);

        Fragment lineupFragment = new LineupFragment();
        lineupFragment.setArguments(b);

        // The fragment replaces whatever sits in the top 11 placeholder. commitAllowingStateLoss
        // lets the commit go through even after the activity state has been saved.
        if (!isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.layout_top11_placeholder, lineupFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        SlidingUpPanelLayout layout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        if (layout != null && !layout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN) && !layout
                .getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            hideWidget();
        } else {
            // A running download is cancelled when the page is left, not when only the panel
            // gets closed.
            if (updateTask != null) {
                updateTask.cancel(true);
            }
            // Override the default backpress animation
            super.onBackPressed();
            // Runs after the superclass has finished the activity, which is the point where a
            // pending transition takes effect.
            overridePendingTransition(R.anim.slide_right_to_left_in, R.anim.slide_right_to_left_out);
        }
    }


    final void hideLoading() {

        // Posts the hiding to the UI thread so this may be called from any thread.
        runOnUiThread(new HideProgressRunnable(this));
    }


    /**
     * Unlike the collection screen, no screen is tracked for identifiers starting with magath or
     * 18-Stories-Main. team_ pages get the Magazin 18 Vereine: prefix before the title, and all
     * others, including a null identifier, get Magazin plus the title.
     */
    private void trackPage(Page page) {
        Context context = getApplicationContext();

        String identifier = page.getIdentifier();
        Logger.logWarn("Page Identifier: ", identifier);

        if (identifier != null) {

            if (identifier.startsWith("magath") || identifier.startsWith("18-Stories-Main")) {
                return;
            } else if (identifier.startsWith("team_")) {
                ScreenTracker.getInstance(context).trackScreen("Magazin 18 Vereine: " + page.getTitle("de_DE"));
            } else {
                ScreenTracker.getInstance(context).trackScreen("Magazin " + page.getTitle("de_DE"));
            }
        } else {
            ScreenTracker.getInstance(context).trackScreen("Magazin " + page.getTitle("de_DE"));
        }
    }
}
