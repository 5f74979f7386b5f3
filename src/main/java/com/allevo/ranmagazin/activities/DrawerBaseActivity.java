package com.allevo.ranmagazin.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.adapters.NavigationDrawerAdapter;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.teams.TeamOverviewListener;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.DeepLinkHandler;
import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.util.PurchaseNavigationListener;
import com.android.vending.billing.PlayBilling;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.ran.ranmagazin.R;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import java.lang.reflect.Method;

/**
 * Base of every section screen: the navigation drawer on phones and the navigation menu on
 * tablets, the widget panel that shows a fragment named by a "widget://" URI, popups, the
 * database check before a screen loads its data, and the purchase.
 */
public abstract class DrawerBaseActivity extends AppCompatActivity implements TeamOverviewListener {

    private static final Class[] SECTIONS = {FeedActivity.class, MagazineActivity.class, TeamSelectionActivity.class,
            StatsActivity.class, TransferNewsActivity.class, ImprintActivity.class, PreferencesActivity.class};

    protected SharedPreferences preferences;
    RANApplication app;

    private DrawerLayout drawerLayout;
    private MagazineDrawerToggle drawerToggle;
    private PopupWindow popup;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (RANApplication) getApplicationContext();
        app.setCurrentPrice(PlayBilling.getPrice(AppConfig.UNLOCK_KEY));
    }

    public boolean isTablet() {
        return getResources().getBoolean(R.bool.is_tablet);
    }

    /**
     * The hook the database check ends in: result tells whether a database is ready, flag is the
     * value the check was started with.
     */
    public abstract void onToggle(boolean result, boolean flag);

    /**
     * Checks the stats database for a newer export and ends in onToggle(ready, false).
     */
    protected void loadData() {
        try {
            LocalDataSource.getInstance(getApplicationContext()).loadDatabase(new BoolForwarder(this, false));
        } catch (DataException e) {
            Logger.logException("RAN_MAGAZIN", e);
            onToggle(false, false);
        }
    }

    /* ------------------------------------------------------------
     * Navigation
     * ------------------------------------------------------------
     */

    /**
     * On phones, wraps the layout in the navigation drawer with the given row selected. Tablets
     * navigate through the options menu instead.
     */
    public View createContentView(int layoutResId, int drawerPosition) {
        LayoutInflater inflater = getLayoutInflater();
        drawerLayout = (DrawerLayout) inflater.inflate(R.layout.activity_drawer_base, null);
        FrameLayout content = (FrameLayout) drawerLayout.findViewById(R.id.drawer_content);
        inflater.inflate(layoutResId, content, true);

        ListView drawerList = (ListView) drawerLayout.findViewById(R.id.drawer_list);
        drawerList.setAdapter(new NavigationDrawerAdapter(this, getResources().getStringArray(R.array.navigation_drawer_items), drawerPosition));
        drawerList.setOnItemClickListener(new MenuItemClickListener(this));

        drawerToggle = new MagazineDrawerToggle(this, this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        drawerToggle.syncState();
        return drawerLayout;
    }

    /**
     * Opens the section of a drawer row: 0 news feed, 1 magazine, 2 clubs, 3 stats, 4 transfers, 5
     * imprint, 6 settings.
     */
    public void navigateTo(int position) {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        if (position < 0 || position >= SECTIONS.length || SECTIONS[position] == getClass()) {
            return;
        }
        Intent intent = new Intent(this, SECTIONS[position]);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void openMagazine() {
        startActivity(new Intent(this, MagazineActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_navigation, menu);
        // Phones have the drawer, so the menu stays out of sight there.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(isTablet());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        int id = item.getItemId();
        int[] items = {R.id.action_update, R.id.action_magazine, R.id.action_clubs, R.id.action_stats,
                R.id.action_transfers, R.id.action_imprint, R.id.action_settings};
        for (int position = 0; position < items.length; position++) {
            if (items[position] == id) {
                navigateTo(position);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The title and the drawer button of the action bar.
     */
    protected void setupSupportActionBar(ActionBar actionBar) {
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(!isTablet());
        actionBar.setHomeButtonEnabled(!isTablet());
    }

    /**
     * Keeps the navigation tabs in a row of their own below the action bar, also where the bar
     * would take them in.
     */
    protected void disableEmbeddedTabs(ActionBar actionBar) {
        try {
            Method setHasEmbeddedTabs = actionBar.getClass().getDeclaredMethod("setHasEmbeddedTabs", boolean.class);
            setHasEmbeddedTabs.setAccessible(true);
            setHasEmbeddedTabs.invoke(actionBar, false);
        } catch (Exception e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }

    /* ------------------------------------------------------------
     * Widget panel
     * ------------------------------------------------------------
     */

    /**
     * "widget://<fragment class>?..." shows that fragment in the panel, with the uri as its "uri"
     * argument. Every other uri is a deep link.
     */
    @Override
    public void openUri(Uri uri) {
        if ("widget".equals(uri.getScheme())) {
            SlidingUpPanelLayout panel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
            if (panel == null || isFinishing()) {
                return;
            }
            Bundle arguments = new Bundle();
            arguments.putParcelable("uri", uri);
            Fragment widget = Fragment.instantiate(this, uri.getAuthority(), arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.widget_container, widget).commitAllowingStateLoss();
            panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            DeepLinkHandler.handleUri(uri, this, app.isPremium(), isTablet(), new PurchaseNavigationListener(this));
        }
    }

    /**
     * Closes the panel and drops its fragment.
     */
    public void hideWidget() {
        SlidingUpPanelLayout panel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        if (panel != null) {
            panel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
        Fragment widget = getSupportFragmentManager().findFragmentById(R.id.widget_container);
        if (widget != null && !isFinishing()) {
            getSupportFragmentManager().beginTransaction().remove(widget).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        SlidingUpPanelLayout panel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        if (panel != null && panel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN
                && panel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            hideWidget();
        } else {
            super.onBackPressed();
        }
    }

    /* ------------------------------------------------------------
     * Popups
     * ------------------------------------------------------------
     */

    /** An information text below the anchor, closed by tapping outside. */
    public void showPopup(View anchor, String text) {
        show(anchor, text, R.layout.view_popup);
    }

    /** A short tip below the anchor. */
    public void showSmallPopup(View anchor, String text) {
        show(anchor, text, R.layout.view_popup_small);
    }

    public void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }

    private void show(View anchor, String text, int layoutResId) {
        dismissPopup();
        View content = getLayoutInflater().inflate(layoutResId, null);
        ((TextView) content.findViewById(R.id.popup_text)).setText(text);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_background));
        if (!isFinishing()) {
            popup.showAsDropDown(anchor);
        }
    }

    /* ------------------------------------------------------------
     * Purchase
     * ------------------------------------------------------------
     */

    /**
     * Buys the premium unlock in the store; a paid purchase is stored and the screen shows the
     * unlocked content.
     */
    public void launchPurchase() {
        PlayBilling.launchPurchaseFlow(this, AppConfig.UNLOCK_KEY, new PurchaseResultListener(this));
    }

    static class PurchaseResultListener implements PlayBilling.PurchaseListener {
        final DrawerBaseActivity activity;

        PurchaseResultListener(DrawerBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPurchaseFinished(String sku, boolean paid) {
            Logger.logInfo("RAN_MAGAZIN", "Purchase of " + sku + (paid ? " paid" : " not paid"));
            activity.app.setPremium(paid);
            if (paid && !activity.isFinishing()) {
                activity.hideWidget();
                activity.recreate();
            }
        }
    }
}
