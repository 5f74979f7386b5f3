/*
 * Shows one magazine collection: the page passed as JSON in the intent's current_page_id extra,
 * with its sub-pages in a grid fed by SubMagazineAdapter. The page is parsed during onCreate and
 * reused by onStart for screen tracking, so onCreate must assign it first. On tablets a header
 * with title, subtitle and teaser is faded in and out as the ObservableScrollView reports scroll
 * positions to this activity, which acts as its ScrollListener. Back closes an open sliding panel
 * before leaving.
 */
package com.allevo.ranmagazin.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.adapters.SubMagazineAdapter;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.util.ObservableScrollView;
import com.allevo.ranmagazin.util.ScrollListener;
import com.allevo.ranmagazin.views.MagazineGridView;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.ran.ranmagazin.R;

import java.util.ArrayList;

/**
 * This activity displays a single magazine.
 */
public class MagazineSubActivity extends DrawerBaseActivity implements ScrollListener {

    LinearLayout headerLayout;
    ImageView storyImageView;
    ObservableScrollView scrollView;
    MagazineGridView magazineGridView;
    TextView teaserTextView;

    boolean scrollAboveHeader = false;
    boolean scrollBelowHeader = false;
    /**
     * Header and teaser each keep a visible/hidden flag pair, so a fade starts only when the
     * scroll position crosses a threshold and not on every scroll event. Both flags start false,
     * so the first event always triggers one fade for each view.
     */
    boolean headerVisible = false;
    boolean headerHidden = false;
    boolean teaserVisible = false;
    boolean teaserHidden = false;

    private Context context;
    private Page page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.isTablet()) {
            setContentView(R.layout.activity_article_multi);
        } else {
            setContentView(createContentView(R.layout.activity_article_multi, 1));
        }

        context = this;

        headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
        magazineGridView = (MagazineGridView) findViewById(R.id.magazineGridView);
        // Java evaluates arguments left to right, so setupActionBar() parses the intent and
        // assigns page before page.fullZipFilePath is read in the same call.
        magazineGridView.setAdapter(new SubMagazineAdapter(this, setupActionBar(), page.fullZipFilePath));

        // teaserTextView is assigned only here, on tablets, which matches the tablet-only fading
        // in onScrollChanged.
        if (isTablet()) {
            TextView titleTextView = (TextView) findViewById(R.id.magazine_text_header);
            titleTextView.setText(page.getTitle("de_DE"));
            titleTextView = (TextView) findViewById(R.id.magazineTypeTextView);
            titleTextView.setText(page.getSubtitle("de_DE"));
            teaserTextView = (TextView) findViewById(R.id.magazineTeaserTextView);
            teaserTextView.setText(page.getTeaser("de_DE"));
        }

        storyImageView = (ImageView) findViewById(R.id.storyImageView);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        scrollView.smoothScrollTo(0, 0);


        // Registers this activity to receive every scroll change of the ObservableScrollView.
        scrollView.setScrollViewListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();

        trackPage(page);
    }


    @Override
    public void onToggle(boolean success, boolean queried) {
        // Nothing to do here.
    }

    @Override
    protected void onDestroy() {

        // Drops the bitmap reference from storyImageView before the activity is torn down.
        storyImageView.setImageBitmap(null);
        super.onDestroy();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

        scrollView.scrollTo(x, y);

        // Thresholds are in pixels: the header shows while y is at most 250, and the teaser only
        // at y 0. Scrolling from 0 to 100 fades out only the teaser, going on to 300 also fades
        // out the header, and returning to 0 fades both in again.
        if (isTablet()) {
            if (y <= 250 && !headerVisible) {
                fadeView(true, headerLayout);
                headerVisible = true;
                headerHidden = false;
            } else if (y > 250 && !headerHidden) {
                fadeView(false, headerLayout);
                headerHidden = true;
                headerVisible = false;
            }


            if (y <= 0 && !teaserVisible) {
                fadeView(true, teaserTextView);
                teaserVisible = true;
                teaserHidden = false;
            } else if (y > 0 && !teaserHidden) {
                fadeView(false, teaserTextView);
                teaserHidden = true;
                teaserVisible = false;
            }
        }
    }

    private void fadeView(boolean show, View view) {
        // Starts as a fade-out from full to zero opacity and is swapped for a fade-in when show is
        // set. fillAfter keeps the final alpha after the 700 ms run, so a faded-out view stays
        // invisible while still holding its place in the layout.
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.f);
        if (show) {
            anim = new AlphaAnimation(0.0f, 1.0f);
        }
        anim.setDuration(700);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    /**
     * Parses the current_page_id extra as Page JSON with Gson and stores it in page as a side
     * effect. It returns a new list holding the page's sub-pages for the grid adapter.
     */
    private ArrayList<Page> setupActionBar() {

        page = new Gson().fromJson(getIntent().getStringExtra("current_page_id"), Page.class);
        return new ArrayList<>(page.subPages);
    }

    @Override
    public void onBackPressed() {
        SlidingUpPanelLayout layout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        // Follows the same panel rule as the magazine start screen, but with no open panel back
        // leaves normally through the superclass.
        if (layout != null && !layout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN) && !layout
                .getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            hideWidget();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Matches menu entries by their title text against the action_magazine string and
            // disables each one that matches.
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
                // Home closes the screen only on tablets; on both device types the item is still
                // passed to the superclass afterwards.
                if (this.isTablet()) {
                    finish();
                }
                break;
            default:
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the tracked screen name from the page identifier. An identifier starting with magath
     * gets the Magath check name plus the title, and one starting with 18-Stories-Main gets the
     * fixed name Magazin 18 Vereine. Anything else, including a null identifier, gets Magazin
     * followed by the title.
     */
    private void trackPage(Page page) {
        Context context = getApplicationContext();

        String identifier = page.getIdentifier();
        Logger.logWarn("Page Identifier: ", identifier);

        if (identifier != null) {

            if (identifier.startsWith("magath")) {
                ScreenTracker.getInstance(context).trackScreen("Magazin der gro\u00dfe Magath Check: " + page.getTitle
                        ("de_DE"));
            } else if (identifier.startsWith("18-Stories-Main")) {
                ScreenTracker.getInstance(context).trackScreen("Magazin 18 Vereine");
            } else {
                ScreenTracker.getInstance(context).trackScreen("Magazin " + page.getTitle("de_DE"));
            }
        } else {
            ScreenTracker.getInstance(context).trackScreen("Magazin " + page.getTitle("de_DE"));
        }
    }
}
