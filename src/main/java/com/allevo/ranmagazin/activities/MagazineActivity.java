/*
 * Shows the magazine start screen: an intro text with a buy button above a grid of magazine
 * collections. On tablets the layout is set directly, and on phones it is wrapped by
 * createContentView. onCreate runs everything in a fixed order: it tracks the screen, starts
 * loading collections from CollectionRepository, sets up the rating prompt, and wires the intro
 * toggle, sliding panel and buy button. It then handles one of two intent-driven deep links after
 * a one-second delay, and last fills the intro texts with the current price. Back first closes an
 * open sliding panel and otherwise opens ExitDialog instead of leaving.
 */
package com.allevo.ranmagazin.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.rating.prompt.RatePrompt;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.data.CollectionRepository;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.util.ExitDialog;
import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.views.MagazineGridView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.ran.ranmagazin.R;

import java.util.HashMap;

/**
 * This activity contains a header and a grid of the magazine articles.
 */
public class MagazineActivity extends DrawerBaseActivity {
    private final String tag2 = "MagazineActivity";
    LinearLayout expanderLayout;
    LinearLayout blurredLayout;
    ImageView expanderView;

    ScrollView scrollView;
    SlidingUpPanelLayout slidingLayout;
    TextView showIntroTextView;
    TextView firstPartTextView;
    TextView secondPartTextView;
    TextView buyButton;
    /**
     * Holds this activity; the tablet check in onCreate and the rating dialog builder read it, so
     * it must be assigned before either runs.
     */
    Context context;
    MagazineGridView magazineGridView;

    private RANApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isTablet()) {
            setContentView(R.layout.activity_magazine);
        } else {
            setContentView(createContentView(R.layout.activity_magazine, 1));
        }

        ScreenTracker.getInstance(getApplicationContext()).trackScreen("Magazin Startseite");
        context = this;
        application = (RANApplication) context.getApplicationContext();


        // The grid view is looked up before the load starts.
        magazineGridView = (MagazineGridView) findViewById(R.id.magazineGridView);
        loadMagazineData();


        releaseResources();


        //get views
        firstPartTextView = (TextView) findViewById(R.id.firstPartTextView);
        secondPartTextView = (TextView) findViewById(R.id.secondPartTextView);
        blurredLayout = (LinearLayout) findViewById(R.id.blurredLayout);
        showIntroTextView = (TextView) findViewById(R.id.showIntroTextView);
        expanderLayout = (LinearLayout) findViewById(R.id.expanderLayout);
        expanderView = (ImageView) findViewById(R.id.expanderView);
        // The intro can be expanded and collapsed only on phones; on tablets the expander gets no
        // click listener.
        if (!((DrawerBaseActivity) context).isTablet()) {
            expanderLayout.setOnClickListener(new IntroToggleListener(this));
        }

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // Both calls reset the scroll position to the top, so the header is in view when the
        // screen opens.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        scrollView.smoothScrollTo(0, 0);

        //init sliding panel
        slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        slidingLayout.setPanelSlideListener(new MagazinePanelListener(this));


        buyButton = (TextView) findViewById(R.id.buyButton);
        // Premium users don't see the buy button; the click listener is still attached to the
        // hidden view.
        if (this.application.isPremium()) {
            buyButton.setVisibility(View.GONE);
        }

        buyButton.setOnClickListener(new PurchaseClickListener(this));

        // The purchase-screen flag and the article deep link exclude each other: with the flag
        // set, the deepllink-uri extra is ignored.
        Boolean showPurchaseScreen = getIntent().getBooleanExtra("show_purchase_screen", false);

        /** deeplinking to article screen */
        if (!showPurchaseScreen) {
            String pageId = getIntent().getStringExtra("deepllink-uri");
            if (pageId != null) {
                final Uri uri = Uri.parse(pageId);

                // The URI dispatch is not run at once but posted on a Handler with a 1000 ms
                // delay.
                new Handler().postDelayed(new UriDispatchTask(this, uri), 1000);
            }
        }


        Logger.logWarn("RAN_MAGAZIN", "onCreate: " + showPurchaseScreen);


        /**
         * deeplinking Intent for PurchaseScreen
         */
        if (showPurchaseScreen) {
            final Uri.Builder builder = new Uri.Builder();
            builder.scheme("widget");
            builder.authority(PurchaseScreen.class.getCanonicalName());
            new Handler().postDelayed(new BuilderDispatchTask(this, builder), 1000);


            EventTracker.getInstance(context.getApplicationContext()).trackEvent("Purchase Screen", new HashMap());
        }


        // Runs last, after buyButton and the intro text views are assigned, because it writes into
        // them.
        setupActionBar();
    }


    @Override
    public void onToggle(boolean success, boolean queried) {
        // Nothing to do here.
    }


    /**
     * Fills the intro text views and the buy button label, using tablet or smartphone strings.
     * When the current price has at least two characters, it replaces the literal 3,99 in the
     * button text and 3,99 Euro in the second paragraph. For example, a price of 4,49 € puts 4,49
     * on the button and 4,49 € into the paragraph. Otherwise the resource texts are shown
     * unchanged.
     */
    public void setupActionBar() {
        String priceString = application.getCurrentPrice();
        if (this.isTablet()) {
            firstPartTextView.setText(Html.fromHtml(getString(R.string.magazine_intro_text_content_1)));
            if (!priceString.equals("") && priceString.length() >= 2) {
                // the button shows the price without its last two characters
                buyButton.setText(getString(R.string.magazine_intro_text_buy_button).replace("3,99", priceString.substring(0, priceString.length() - 2)));
                secondPartTextView.setText(Html.fromHtml(getString(R.string.magazine_intro_text_content_2).replace("3,99 Euro", priceString)));
            } else {
                secondPartTextView.setText(Html.fromHtml(getString(R.string.magazine_intro_text_content_2)));
            }
        } else {
            firstPartTextView.setText(Html.fromHtml(getString(R.string.magazine_intro_text_content_1_smartphone)));
            if (!priceString.equals("") && priceString.length() >= 2) {
                // the button shows the price without its last two characters
                buyButton.setText(getString(R.string.magazine_intro_text_buy_button).replace("3,99", priceString.substring(0, priceString.length() - 2)));
                secondPartTextView.setText(Html.fromHtml(getString(R.string.magazine_intro_text_content_2_smartphone).replace("3,99 Euro", priceString)));
            } else {
                secondPartTextView.setText(Html.fromHtml(getString(R.string.magazine_intro_text_content_2_smartphone)));
            }
        }
    }


    /**
     * Set up the app rating prompt.
     */
    private void releaseResources() {

        // Configures the prompt with install days 0, launch times 5, remind interval 5 and a
        // neutral button, and registers MagazineStatusListener for the user's choice. The
        // conditions are then checked right away, and the dialog is shown only if they are met.
        RatePrompt.with(this)
                .setInstallDays(0)
                .setLaunchTimes(5)
                .setRemindInterval(5)
                .setShowNeutralButton(true)
                .setListener(new MagazineStatusListener(this))
                .monitor();
        RatePrompt.showRateDialogIfMeetsConditions(this);
    }


    /**
     * Show a rating dialog.
     */
    final void showRateDialog() {
        // The dialog is not cancelable, so the user can dismiss it only through the feedback
        // button or the no button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.rate_dialog_title));
        builder.setMessage(getString(R.string.rate_dialog_feedback_message))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.rate_dialog_feedback_ok), new FeedbackMailClickListener(this))
                .setNegativeButton(getString(R.string.rate_dialog_feedback_no), new CancelDialogClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Load the magazine data.
     */
    private void loadMagazineData() {

        // Results arrive through MagazinePagesCallback, which gets this activity; the isTablet
        // flag is passed on to the repository.
        CollectionRepository.getInstance(getApplicationContext()).loadCollections(new MagazinePagesCallback(this),
                isTablet());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The magazine entry is disabled while this screen is shown.
        final MenuItem item = menu.findItem(R.id.action_magazine);
        item.setEnabled(false);

        return true;
    }

    @Override
    public void onBackPressed() {

        SlidingUpPanelLayout layout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

        // The panel counts as open in any state other than HIDDEN or COLLAPSED, and back then only
        // calls hideWidget. With no panel or a closed one, back opens ExitDialog and does not
        // finish the activity here.
        if (layout != null && !layout.getPanelState().equals(SlidingUpPanelLayout.PanelState.HIDDEN) && !layout
                .getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            hideWidget();
        } else {
            new ExitDialog(this);
        }
    }
}
