/*
 * Start-up restores the saved state, sets up the layout, the tab bar and a blocking progress
 * dialog, then runs the database check through loadData, which ends in onToggle. Offline, onToggle
 * only queries the stored transfers. Online, it dismisses the dialog, registers TabsReadyCallbacks
 * and builds the pager, and those callbacks start loadRumors and loadTransfers(true) once both tab
 * fragments have views. Results come back through setTransferRumors and setTransfers, and the tab
 * fragments read them through the getters. The selected tab and both lists survive recreation as
 * an int and two Gson JSON strings.
 */
package com.allevo.ranmagazin.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.View;

import com.allevo.fivecms.api.CMSDataSource;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.data.models.TransferNews;
import com.allevo.ranmagazin.data.models.TransferNewsData;
import com.allevo.ranmagazin.teams.RumorsFragment;
import com.allevo.ranmagazin.teams.AllTransfersFragment;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.util.ApiClientFactory;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.Logger;
import com.google.gson.Gson;

import de.ran.ranmagazin.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The transfers section: tab 0 the rumours of the news service, tab 1 the confirmed transfers of
 * the stats database, most recent first. Offline, both tabs show that there is no connection.
 */
public class TransferNewsActivity extends DrawerBaseActivity {

    Context context;
    RumorsFragment transferLoader;
    AllTransfersFragment pageFragment;
    Fragment currentFragment;
    ViewPager viewPager;
    int selectedTab;
    String[] subpageTitles;
    /**
     * Both are reset to their defaults on every onToggle.
     */
    boolean loadFailed;
    int loadCount;

    private ActionBar actionBar;
    private ProgressDialog progressDialog;
    private boolean offline;
    private List<TransferNews> transferRumors = new ArrayList<>();
    private List<Transfer> transfers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the lists and the tab are already set when the framework
        // recreates saved fragments inside it.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        context = this;

        if (isTablet()) {
            setContentView(R.layout.activity_transfer_news);
        } else {
            // Drawer row 4 is the transfers section in navigateTo's order.
            setContentView(createContentView(R.layout.activity_transfer_news, 4));
        }
        subpageTitles = getResources().getStringArray(R.array.transfer_subpages);
        viewPager = (ViewPager) findViewById(R.id.pager);

        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Keeps the tabs in their own row below the action bar.
        disableEmbeddedTabs(actionBar);

        ScreenTracker.getInstance(getApplicationContext()).trackScreen("Transfers Startseite");

        // The dialog is dismissed by releaseResources: in the online branch of onToggle, or in
        // onDestroy.
        if (!isFinishing()) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.txt_loading));
            progressDialog.show();
        }
        // Ends in onToggle(ready, false), or in onToggle(false, false) when the database cannot be
        // opened.
        loadData();
    }

    /**
     * Online, the tabs are shown at once, and once both have their views, they fill as the rumours
     * and the transfers arrive. Offline, only the transfers are read, and TransferNewsLoadCallback
     * shows the tabs.
     */
    @Override
    public void onToggle(boolean result, boolean flag) {
        // Both arguments are ignored; connectivity is checked anew on each call, and it alone
        // picks the branch.
        offline = !AppUtils.isOnline(this);
        loadFailed = false;
        loadCount = 0;
        if (offline) {
            loadTransfers(false);
        } else {
            releaseResources();
            // Registered before setupPager, so the views the pager adapter creates for the two
            // tabs are counted; false limits it to fragments of this manager, not their children.
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(new TabsReadyCallbacks(this), false);
            setupPager();
        }
    }

    final void loadRumors() {
        ApiClientFactory.createRanService(context, false).getTransfers(new TransferNewsCallback(this, true));
    }

    final void loadTransfers(boolean show) {
        try {
            // A DataException is only logged; no load callback runs then.
            LocalDataSource.getInstance(getApplicationContext()).queryWhereAsync(Transfer.class, null, null, new TransferNewsLoadCallback(this, show));
        } catch (DataException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }

    /**
     * Starts the online loads once both tabs have their views to show the data in.
     */
    static class TabsReadyCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        final TransferNewsActivity activity;
        /**
         * Counts only the views of the two tab fragments; any other fragment, such as a panel
         * widget, is ignored.
         */
        int viewsCreated;

        TabsReadyCallbacks(TransferNewsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle savedInstanceState) {
            if (fragment == activity.transferLoader || fragment == activity.pageFragment) {
                viewsCreated++;
            }
            // For example, the rumours view gives 1 and the transfers view 2; at 2 the callbacks
            // unregister, so the loads start once.
            if (viewsCreated == 2) {
                manager.unregisterFragmentLifecycleCallbacks(this);
                activity.loadRumors();
                activity.loadTransfers(true);
            }
        }
    }

    final void setupPager() {
        // Clears the tabs first, so a second setupPager call does not add them twice.
        actionBar.removeAllTabs();
        // Made up front, so the loads can fill them as soon as their data arrives.
        if (transferLoader == null) {
            // Created only once, so later setupPager calls reuse the same instances that
            // TabsReadyCallbacks compares against.
            transferLoader = new RumorsFragment();
        }
        if (pageFragment == null) {
            pageFragment = new AllTransfersFragment();
        }
        TransferNewsTabListener tabListener = new TransferNewsTabListener(this);
        // One tab per entry of transfer_subpages, all sharing one listener.
        for (String title : subpageTitles) {
            actionBar.addTab(actionBar.newTab().setText(title).setTabListener(tabListener));
        }
        viewPager.setAdapter(new TransferNewsPagerAdapter(this, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new TransferNewsPageListener(this));
        // The pager page and the action bar tab are both set from selectedTab, which is 0 unless
        // it was restored.
        viewPager.setCurrentItem(selectedTab);
        actionBar.setSelectedNavigationItem(selectedTab);
    }

    /**
     * Hides the loading dialog.
     */
    final void releaseResources() {
        // Nulling the field makes the second call, from onDestroy after onToggle, a no-op.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    void trackPage(int position) {
        // position indexes subpageTitles; for example, 1 gives "Transfers " followed by the second
        // title.
        ScreenTracker.getInstance(getApplicationContext()).trackScreen("Transfers " + subpageTitles[position]);
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean hasLoadFailed() {
        return loadFailed;
    }

    public List<TransferNews> getTransferRumors() {
        return transferRumors;
    }

    /**
     * Keeps the rumours, and stores them as the copy the news feed falls back to offline.
     */
    public void setTransferRumors(List<TransferNews> transferRumors) {
        // The list is kept first, so an IOException from the file write is only logged and does
        // not undo it.
        this.transferRumors = transferRumors;
        TransferNewsData data = new TransferNewsData();
        data.setContents(transferRumors);
        try {
            CMSDataSource.writeJsonToFile(new File(getFilesDir(), "transfers.json"), data);
        } catch (IOException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }

    public List<Transfer> getTransfers() {
        return transfers;
    }

    public void setTransfers(List<Transfer> transfers) {
        this.transfers = transfers;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // This screen is the transfers section, so its own menu entry is disabled.
        menu.findItem(R.id.action_transfers).setEnabled(false);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
        savedState.putInt("key_selected_tab", selectedTab);
        // Stored as JSON strings, under the keys that restoreState reads back.
        savedState.putString("key_rumors", new Gson().toJson(transferRumors));
        savedState.putString("key_transfers", new Gson().toJson(transfers));
    }

    private void restoreState(Bundle savedState) {
        if (savedState != null) {
            selectedTab = savedState.getInt("key_selected_tab", 0);
            // A missing key gives a null string, which Gson turns into null, so the empty starting
            // list stays in place; TransferNewsListType supplies the generic list type.
            List<TransferNews> rumors = new Gson().fromJson(savedState.getString("key_rumors"), new TransferNewsListType(this).getType());
            if (rumors != null) {
                transferRumors = rumors;
            }
            List<Transfer> restored = new Gson().fromJson(savedState.getString("key_transfers"), new TransferListType(this).getType());
            if (restored != null) {
                transfers = restored;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away with the activity.
        releaseResources();
        super.onDestroy();
    }
}
