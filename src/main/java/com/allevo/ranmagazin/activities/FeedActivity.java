/*
 * Runs the feed screen: onCreate picks the tablet or phone layout, writes today's day number and
 * upper-cased short month into the today button, reserves four list slots and calls loadData.
 * refreshFeed decides from connectivity, the app's updateDate and whether any transfers or
 * transfer news are held: it either does a full load (releaseResources), reloads transfers as an
 * update, or leaves the data alone. fetchData opens a blocking progress dialog that setupActionBar
 * later dismisses, including on destroy. The package-private loaders hand this activity to
 * callback objects, which receive the results of the async queries, the news request and the
 * collection load.
 */
package com.allevo.ranmagazin.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allevo.fivecms.api.CMSDataSource;
import com.allevo.ranmagazin.adapters.MagazinePagerAdapter;
import com.allevo.ranmagazin.data.CollectionRepository;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.data.models.TransferNewsData;
import com.allevo.ranmagazin.data.util.FeedGroupBuilder;
import com.allevo.ranmagazin.util.ApiClientFactory;
import com.allevo.ranmagazin.util.ExitDialog;
import com.allevo.ranmagazin.util.Logger;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.ran.ranmagazin.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FeedActivity extends DrawerBaseActivity {
    ActionBar actionBar;
    Context context;

    public List<ListView> listViews;
    public ViewPager pager;

    MagazinePagerAdapter feedAdapter;
    RelativeLayout backgroundLayout;
    android.support.v7.app.ActionBar.TabListener tabListener = new FeedTabListener(this);
    public FrameLayout todayButton;
    TextView todayText;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        // Tablets inflate the layout directly; phones wrap it through createContentView with
        // argument 0.
        if(isTablet()) {
            setContentView(R.layout.activity_feed);
        } else {
            setContentView(createContentView(R.layout.activity_feed, 0));
        }
        todayButton = (FrameLayout) findViewById(R.id.todayButton);
        todayText = ((TextView) findViewById(R.id.todayTextView));
        pager = (ViewPager) findViewById(R.id.pager);

        Calendar calendar = Calendar.getInstance();

        // "dd" gives a two-digit day, so the first of a month shows "01".
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd");

        String todayNumber = dateFormatter.format(calendar.getTime());
        todayText.setText(todayNumber);

        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
        String month = monthFormat.format(calendar.getTime()).toUpperCase();

        final TextView monthText = (TextView) findViewById(R.id.todayMonthTextView);
        monthText.setText(month);
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.backgroundLayout);

        initPages();
        loadData();
    }


    /**
     * Forwards the premium flag as refreshFeed's onNetworkChange switch and the connectivity flag
     * as its network state.
     */
    @Override
    public void onToggle(boolean isPremium, boolean isConnected) {
        this.refreshFeed(isPremium,isConnected);
    }

    /**
     * Checks if new data exist and performs the necessary actions. This function is
     * also called through onToggle
     *
     * @param onNetworkChange Whether existing data should be reloaded
     * @param hasNetwork      State of the network connectivity
     */
    private void refreshFeed(boolean onNetworkChange, boolean hasNetwork) {
        // Without network the full load still runs, so whatever the data sources hold locally is
        // shown.
        if (!hasNetwork) {
            // refresh app in offline mode
            this.releaseResources();
        } else {
            // Both stale-check conditions must hold; if updateDate is null or the app holds
            // neither transfers nor transfer news, the last branch clears the grouping and does a
            // full load.
            if (app.updateDate != null && (app.getTransfers().size() != 0 || app.getTransferNews().size() != 0)) {
                if (app.updateDate != null) {
                    // Comparing "yyyyMMdd" strings tests for the same calendar day and ignores the
                    // time: an update stamped just before midnight and a check just after it give
                    // different strings and force a full reload.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                    String currentDay = dateFormat.format(app.updateDate);
                    String today = dateFormat.format(new Date());
                    if (!currentDay.equals(today)) {
                        // There are transfer news but data are old, therefore
                        // delete data from the app and relaunched
                        app.groupedItems = new HashMap<>();
                        app.initCounters();
                        this.releaseResources();
                    } else {
                        // On the same day with onNetworkChange false nothing is reloaded and the
                        // existing grouping is kept.
                        if (onNetworkChange) {
                            // Existing transfer news need to be updated
                            app.groupedItems = new HashMap<>();
                            app.initCounters();
                            fetchData(true);
                            loadTransfers(true);
                        }
                    }
                } else {
                    if (onNetworkChange) {
                        // Existing transfer news need to be updated
                        app.groupedItems = new HashMap<>();
                        app.initCounters();
                        fetchData(true);
                        loadTransfers(true);
                    }
                }
            } else {
                // Launch the app, there are no transfer news
                app.groupedItems = new HashMap<>();
                app.initCounters();
                this.releaseResources();
            }
        }
    }


    /**
     * Proceed the data loading
     */
    private void releaseResources() {
        fetchData(false);
        fetchContent();
        app.updateDate = new Date();
    }

    /**
     * Fills four null positions so that indexes 0 to 3 exist; get on any of them returns null
     * until a real ListView replaces it.
     */
    private void initPages() {
        listViews = new ArrayList<>();
        listViews.add(null);
        listViews.add(null);
        listViews.add(null);
        listViews.add(null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Disables every menu item whose title matches the action_update string; if none matches,
        // nothing changes. Returning true keeps the menu shown.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (getString(R.string.action_update).contentEquals(item.getTitle())) {
                item.setEnabled(false);
            }
        }
        return true;
    }

    final void showFeedMenu() {
        new FeedGroupBuilder(this, new FeedLoadCallback(this));
    }

    /**
     * No dialog is created while the activity is finishing. The dialog cannot be cancelled by the
     * user, so it stays up until setupActionBar dismisses it; the message depends on isUpdate.
     */
    public void fetchData(boolean isUpdate) {
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            if (isUpdate) {
                progressDialog.setMessage(getString(R.string.txt_loading_update));
            } else {
                progressDialog.setMessage(getString(R.string.txt_loading));
            }
            progressDialog.show();
        }
    }


    // Dismisses the loading dialog if it is showing
    public void setupActionBar() {
        // Any exception while hiding is logged rather than thrown, and the reference is cleared in
        // either case so a later call does nothing.
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.hide();
                    progressDialog.dismiss();
                }
            }

            progressDialog = null;

        } catch (Exception e) {
            Logger.logException(FeedActivity.class.getSimpleName(), e);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, and the background resource is cleared
        // so the layout drops its drawable.
        setupActionBar();
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundResource(0);
        }
        super.onDestroy();
    }

    final void loadTransfers(boolean checkForUpdate) {
        try {
            // Loads only Transfer rows with feed_enabled = 1, asynchronously; checkForUpdate is
            // passed on to the callback. If the query cannot be started, the DataException is
            // logged and no callback runs.
            LocalDataSource.getInstance(getApplicationContext()).queryWhereAsync(Transfer.class, "feed_enabled = 1", null, new FeedTransferCallback(this,checkForUpdate));
        } catch (DataException e) {
            Logger.logException("SPORTS_APP", e);
        }
    }

    final void loadTransferNews() {
        ApiClientFactory.createRanService(context, false).getTransfers(new FeedTransferNewsCallback(this));
    }

    /**
     * Returns true only when the JSON file was read and its contents stored as the app's transfer
     * news; an IOException is logged as a warning and false is returned, leaving the existing news
     * unchanged.
     */
    boolean loadNewsFromFile(String filePath, Type type) {
        boolean success = false;
        try {
            TransferNewsData s = CMSDataSource.readJsonFromFile(new File(filePath), type);
            app.setTransferNews(s.getContents());

            success = true;

        } catch (IOException e) {
            Logger.logWarn("SPORTS_APP", "Error reading file: " + e.getMessage());
        }

        return success;
    }

    private void fetchContent() {
        CollectionRepository.getInstance(getApplicationContext()).loadCollections(new FeedCollectionCallback(this), isTablet());
    }

    final void setupTabs() {
        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(false);
        // Existing tabs are removed first so repeated calls do not add duplicates; one tab is then
        // added per feed_subpages entry, all sharing the same listener.
        actionBar.removeAllTabs();

        String[] pages = getResources().getStringArray(R.array.feed_subpages);

        for (String page : pages) {
            actionBar.addTab(actionBar.newTab().setText(page).setTabListener(tabListener));
        }
    }

    @Override
    public void onBackPressed() {

        SlidingUpPanelLayout slidingPotentialPlayersLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // A panel that is neither hidden nor collapsed (for example expanded) is closed first; if
        // the sliding layout is absent or already closed, back opens the exit dialog instead of
        // leaving.
        if (slidingPotentialPlayersLayout != null && !slidingPotentialPlayersLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN) && !slidingPotentialPlayersLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            hideWidget();
        } else {
            new ExitDialog(this);
        }
    }
}
