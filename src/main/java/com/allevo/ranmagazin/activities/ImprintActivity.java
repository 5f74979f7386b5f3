/*
 * Shows the imprint pages in a ViewPager with action-bar tabs. onCreate selects the layout, binds
 * the progress views, starts the collection load with a 0% progress display and tracks page 0.
 * When setupPager runs, it installs the adapter, tabs and page listener, then hides the progress
 * container on the UI thread. updatePage starts a page update and keeps the returned task so a
 * back press can cancel it.
 */
package com.allevo.ranmagazin.activities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allevo.fivecms.error.ContextMissingException;
import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.adapters.StoryPagerAdapter;
import com.allevo.ranmagazin.data.CollectionRepository;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.util.Logger;

import de.ran.ranmagazin.R;

public class ImprintActivity extends DrawerBaseActivity {
    RelativeLayout progressContainer;
    TextView progressText;
    ProgressBar progressBar;

    ViewPager viewPager;
    public Page page;
    ActionBar actionBar;
    private StoryPagerAdapter pagerAdapter;
    /**
     * One listener instance is shared by every tab added in initTabs.
     */
    android.support.v7.app.ActionBar.TabListener tabListener = new ImprintTabListener(this);
    /**
     * Holds the page update started by updatePage; null until then.
     */
    AsyncTask updateTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(isTablet()) {
            setContentView(R.layout.activity_imprint);
        } else {
            setContentView(createContentView(R.layout.activity_imprint, 5));
        }

        progressContainer = (RelativeLayout) findViewById(R.id.page_progress_bar_container);
        progressText = (TextView) findViewById(R.id.page_progress_text_view);
        progressBar = (ProgressBar) findViewById(R.id.page_progress_bar);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Starts the collection load and shows 0% progress. trackPage(0) tracks the first page as
        // the initial screen.
        setupActionBar();
        trackPage(0);
    }

    /**
     * Premium and connectivity changes have no effect on this screen.
     */
    @Override
    public void onToggle(boolean isPremium, boolean isConnected) {

    }

    // Starts loading the collection and shows the progress bar
    private void setupActionBar() {
        CollectionRepository.getInstance(getApplicationContext()).loadCollections(new ImprintCollectionCallback(this),isTablet());

        // The text is the loading title with "0%" appended, matching the bar's start value.
        progressText.setText(getString(R.string.title_loading_dialog_page) + "0%");
        progressBar.setProgress(0);
        progressContainer.setVisibility(View.VISIBLE);
    }

    private void releaseResources() {
        // The hide runs on the UI thread, so releaseResources may be reached from a callback on
        // another thread.
        runOnUiThread(new HideImprintProgressRunnable(this));
    }

    @Override
    public void onBackPressed() {
        // cancel(true) may interrupt a running update before super finishes the activity; the
        // slide animation is set right after.
        if (updateTask != null) {
            updateTask.cancel(true);
        }
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_right_to_left_in,
                R.anim.slide_right_to_left_out);

    }

    private void initTabs() {
        actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(false);

        String[] pages = getResources().getStringArray(R.array.imprint_subpages);

        for (String page : pages) {
            // On phones the long tab label is split with a hyphen and a line break to fit; tablets
            // keep it whole.
            if(page.equals("Nutzungsbedingungen") && !isTablet()) {
                page = "Nutzungs-\nbedingungen";
            }
            actionBar.addTab(actionBar.newTab().setText(page).setTabListener(tabListener));
        }
    }

    final void setupPager() {

        pagerAdapter = new StoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // initTabs must come before disableEmbeddedTabs because it is where actionBar is assigned;
        // before that call the field would still be null.
        initTabs();
        disableEmbeddedTabs(actionBar);
        viewPager.setOnPageChangeListener(new ImprintPageListener(this));

        releaseResources();
    }

    void trackPage(int currentPagePosition) {
        // Positions 0 to 2 each map to one screen name; any other position tracks nothing.
        switch (currentPagePosition) {
            case 0:
                ScreenTracker.getInstance(getApplicationContext()).trackScreen("Impressum");
                break;
            case 1:
                ScreenTracker.getInstance(getApplicationContext()).trackScreen("Nutzungsbedingungen ");
                break;
            case 2:
                ScreenTracker.getInstance(getApplicationContext()).trackScreen("Datenschutz");
                break;
            default:
                break;
        }
    }

    void updatePage(Context context) {
        try {
         // page must already be set, or this call throws a NullPointerException. Updates always
         // use the "de_DE" locale; if the context is missing the exception is logged and
         // updateTask keeps its old value.
         this.updateTask = page.update(context.getApplicationContext(), "de_DE", new ImprintPageCallback(this,context));
        } catch (ContextMissingException e) {
            Logger.logException("FIVE_CMS", e);
        }
    }
}
