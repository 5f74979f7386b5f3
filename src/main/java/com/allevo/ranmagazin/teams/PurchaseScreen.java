/*
 * Builds the premium purchase screen in one of two layouts. On tablets it is a five-tab panel
 * whose large background image reacts to taps; on phones it is a five-page ViewPager with dot
 * indicators and two article images. onCreateView inflates the view, binds the shared fields and
 * then runs the tablet or the phone setup, which attaches this package's listener classes. Those
 * listeners read and write this fragment's package-visible fields, such as currentTab,
 * freeContentActive, swipeEnabled and lastPurchaseClickTime. Article links go through
 * openStoryArticle, which shows a loading dialog that ArticleOpenCallback later closes.
 */
package com.allevo.ranmagazin.teams;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.adapters.FragmentListPagerAdapter;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.DeepLinkHandler;
import com.allevo.ranmagazin.util.Logger;

import de.ran.ranmagazin.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseScreen extends BaseFragment {

    /**
     * Tab last highlighted on tablets. It starts at UPDATES to match the tab that setupUpdatesTab
     * highlights. resetTabStyles reads it to find the tab to unhighlight, and TabClickListener
     * sets it after a tap.
     */
    IabTab currentTab = IabTab.UPDATES;

    /**
     * The hosting DrawerBaseActivity, stored in onCreateView. showLoadingDialog uses it as dialog
     * context, and the layout checks cast it back to call isTablet.
     */
    private Context context;
    private View rootView;

    /**
     * Tab containers; they get click listeners only in setupUpdatesTab.
     */
    private LinearLayout updatesContainer;
    private LinearLayout magazinContainer;
    private LinearLayout vereineContainer;
    private LinearLayout magathContainer;
    private LinearLayout transfersContainer;

    /**
     * Bound only in setupUpdatesTab, so it stays null on phones; every use in this class sits
     * inside a tablet check.
     */
    private ImageView backgroundImage;
    private TextView backgroundHeader;
    private TextView backgroundContent;

    /**
     * Icon, header and content views, one group per tab. applyTabStyle and deselectTab color each
     * group as one unit, and TabClickListener passes them in, which is why they are
     * package-visible.
     */
    ImageView updatesIcon;
    ImageView magazinIcon;
    ImageView vereineIcon;
    ImageView magathIcon;
    ImageView transfersIcon;

    TextView updatesHeader;
    TextView magazinHeader;
    TextView vereineHeader;
    TextView magathHeader;
    TextView transfersHeader;

    TextView updatesContent;
    TextView magazinContent;
    TextView vereineContent;
    TextView magathContent;
    TextView transfersContent;

    private TextView buyPremiumButton;
    /**
     * elapsedRealtime of the last accepted buy tap, read and written by BuyClickListener for its
     * 2000 ms debounce.
     */
    long lastPurchaseClickTime = 0;
    private ImageView cancelButton;
    private TextView continueFreeButton;

    /**
     * Gate for SwipeTouchListener: it clears the flag when it starts an article open and
     * ArticleOpenCallback sets it again, so only one background tap is handled at a time.
     */
    boolean swipeEnabled;
    /**
     * True while the tablet free-content view is shown. toggleFreeContent sets it; the next
     * applyTabStyle call clears it and restores the button's inactive style.
     */
    boolean freeContentActive;

    /**
     * The current progress dialog, or null once hideLoadingDialog has run.
     */
    ProgressDialog loadingDialog;

    /**
     * Phone-only views bound in setupPagerTabs; they stay null on tablets. PagerPageChangeListener
     * writes the dots, and toggleFreeContent shows or hides the overlay.
     */
    ImageView pagerIndicator1, pagerIndicator2, pagerIndicator3, pagerIndicator4, pagerIndicator5;
    RelativeLayout freeContentOverlay;
    ImageView wmImage, wolfsburgImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Tracked on every view creation, so a view created again is counted again.
        ScreenTracker.getInstance(getActivity().getApplicationContext()).trackScreen("Purchase Screen");

        super.onCreate(savedInstanceState);

        // attachToRoot is false because the fragment's container receives the returned view
        // separately.
        rootView = inflater.inflate(R.layout.fragment_iab, container, false);

        context = (DrawerBaseActivity) getActivity();

        updatesContainer = (LinearLayout) rootView.findViewById(R.id.updates_container);
        magazinContainer = (LinearLayout) rootView.findViewById(R.id.magazin_container);
        vereineContainer = (LinearLayout) rootView.findViewById(R.id.vereine_container);
        magathContainer = (LinearLayout) rootView.findViewById(R.id.magath_container);
        transfersContainer = (LinearLayout) rootView.findViewById(R.id.transfers_container);

        // Reset on every view creation, so a new view starts outside the free-content view with
        // swiping allowed.
        freeContentActive = false;
        swipeEnabled = true;

        backgroundHeader = (TextView) rootView.findViewById(R.id.iab_background_header);
        backgroundContent = (TextView) rootView.findViewById(R.id.iab_background_content);

        updatesIcon = (ImageView) rootView.findViewById(R.id.iab_updates_icon);
        magazinIcon = (ImageView) rootView.findViewById(R.id.iab_magazin_icon);
        vereineIcon = (ImageView) rootView.findViewById(R.id.iab_vereine_icon);
        magathIcon = (ImageView) rootView.findViewById(R.id.iab_magath_icon);
        transfersIcon = (ImageView) rootView.findViewById(R.id.iab_transfers_icon);

        updatesHeader = (TextView) rootView.findViewById(R.id.iab_updates_header);
        magazinHeader = (TextView) rootView.findViewById(R.id.iab_magazin_header);
        vereineHeader = (TextView) rootView.findViewById(R.id.iab_vereine_header);
        magathHeader = (TextView) rootView.findViewById(R.id.iab_magath_header);
        transfersHeader = (TextView) rootView.findViewById(R.id.iab_transfers_header);

        updatesContent = (TextView) rootView.findViewById(R.id.iab_updates_content);
        magazinContent = (TextView) rootView.findViewById(R.id.iab_magazin_content);
        vereineContent = (TextView) rootView.findViewById(R.id.iab_vereine_content);
        magathContent = (TextView) rootView.findViewById(R.id.iab_magath_content);
        transfersContent = (TextView) rootView.findViewById(R.id.iab_transfers_content);

        buyPremiumButton = (TextView) rootView.findViewById(R.id.iab_buy_premium);
        // The price must not be null, since equals is called on it.
        String purchasePrice = ((RANApplication) context.getApplicationContext()).getCurrentPrice();
        if (!purchasePrice.equals("") && purchasePrice.length() >= 2) { // Otherwise the default price text is kept
            // Drops the last two characters of the price, so "2,99 €" gives "2,99", and puts that
            // in place of the literal "3,99" in the button text. If the text lacks that literal,
            // it is set unchanged.
            buyPremiumButton.setText(getString(R.string.magazine_intro_text_buy_button).replace("3,99", purchasePrice.substring(0, purchasePrice.length() - 2)));
        }
        cancelButton = (ImageView) rootView.findViewById(R.id.iab_cancel);
        continueFreeButton = (TextView) rootView.findViewById(R.id.iab_continue_free);

        // Both layouts have these two buttons, so their listeners are attached before the
        // tablet/phone split.
        continueFreeButton.setOnClickListener(new ContinueFreeClickListener(this));
        buyPremiumButton.setOnClickListener(new BuyClickListener(this));

        // Each branch binds only its own views; the other layout's fields stay null, and the
        // methods here that touch them check isTablet first.
        if (((DrawerBaseActivity) context).isTablet()) {
            rootView = setupUpdatesTab(rootView);
        } else {
            rootView = setupPagerTabs(rootView);
        }

        return rootView;
    }

    /**
     * Tablet setup. One TabClickListener serves all five containers and tells them apart by view
     * id. The same rootView is returned.
     */
    private View setupUpdatesTab(View rootView) {
        TabClickListener tabClickListener = new TabClickListener(this);
        updatesContainer.setOnClickListener(tabClickListener);
        magazinContainer.setOnClickListener(tabClickListener);
        vereineContainer.setOnClickListener(tabClickListener);
        magathContainer.setOnClickListener(tabClickListener);
        transfersContainer.setOnClickListener(tabClickListener);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        backgroundImage = (ImageView) rootView.findViewById(R.id.iab_background_image);
        // SwipeTouchListener acts on these touches only while freeContentActive is true.
        backgroundImage.setOnTouchListener(new SwipeTouchListener(this));

        // Highlights the updates tab to match currentTab's starting value. backgroundImage must be
        // bound first, because applyTabStyle writes to it.
        applyTabStyle(true, R.drawable.iab_updates_background, getString(R.string.iab_updates_background_header), getString(R.string.iab_updates_background_content), updatesIcon, updatesHeader, updatesContent);

        return rootView;
    }

    /**
     * Phone setup: binds the dots and overlay, wires the two images to the previous and next
     * article opens, and fills the ViewPager with five page fragments.
     */
    private View setupPagerTabs(View rootView) {
        pagerIndicator1 = (ImageView) rootView.findViewById(R.id.pagerElement1);
        pagerIndicator2 = (ImageView) rootView.findViewById(R.id.pagerElement2);
        pagerIndicator3 = (ImageView) rootView.findViewById(R.id.pagerElement3);
        pagerIndicator4 = (ImageView) rootView.findViewById(R.id.pagerElement4);
        pagerIndicator5 = (ImageView) rootView.findViewById(R.id.pagerElement5);
        freeContentOverlay = (RelativeLayout) rootView.findViewById(R.id.freeContentOverlay);
        wmImage = (ImageView) rootView.findViewById(R.id.imageViewWM);
        wmImage.setOnClickListener(new PreviousClickListener(this));
        wolfsburgImage = (ImageView) rootView.findViewById(R.id.imageViewWolfsburg);
        wolfsburgImage.setOnClickListener(new NextClickListener(this));

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPagerIAB);
        FragmentListPagerAdapter adapter =
                new FragmentListPagerAdapter(getActivity().getSupportFragmentManager(), createPagerFragments());
        viewPager.setAdapter(adapter);
        // PagerPageChangeListener writes the dots bound above, so they must exist before pages
        // change.
        viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));

        return rootView;
    }

    /**
     * Five pages, one per dot in PagerPageChangeListener; list order is page order.
     */
    private List<Fragment> createPagerFragments() {
        List<Fragment> retVal = new ArrayList<>();

        retVal.add(IabPageFragment.newInstance("Fragment 1"));
        retVal.add(IabPageFragment.newInstance("Fragment 2"));
        retVal.add(IabPageFragment.newInstance("Fragment 3"));
        retVal.add(IabPageFragment.newInstance("Fragment 3"));
        retVal.add(IabPageFragment.newInstance("Fragment 3"));

        return retVal;
    }

    /**
     * Does nothing when getActivity() is null or finishing, since a dialog cannot be shown then;
     * loadingDialog then keeps its previous value.
     */
    public void showLoadingDialog() {
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                // Each call creates a new dialog and overwrites the field, with the stored
                // activity as context.
                loadingDialog = new ProgressDialog(context);
                // Because it is cancelable, back can close it without hideLoadingDialog. The field
                // then holds a dialog that is not showing, which hideLoadingDialog handles through
                // isShowing.
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage(getString(R.string.txt_loading_iab_story));
                loadingDialog.show();
            }
        }
    }

    public void hideLoadingDialog() {
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.hide();
                    loadingDialog.dismiss();
                }
            }
            // Cleared even when the dialog was not showing, so a second call finds null and does
            // nothing.
            loadingDialog = null;
        } catch (Exception e) {
            // Any exception from hiding or dismissing is logged rather than passed to the caller.
            Logger.logException("IABFragmentException ", e);
        }
    }

    /**
     * Shows the loading dialog, then hands a custom-scheme link to DeepLinkHandler. true picks the
     * team stories page, whose name ends in AppConfig.appId; false picks a fixed article page.
     */
    void openStoryArticle(boolean moreArticles) {
        showLoadingDialog();

        String url;

        if (moreArticles) {
            // Example: with AppConfig.appId 7 the page parameter is 18-Stories-Main/team_7.
            url = "ran-stories://open-article?page=18-Stories-Main/team_" + AppConfig.appId;
        } else {
            url = "ran-stories://open-article?page=WeltmeisterArtikel";
        }

        // Each call makes a new ArticleOpenCallback; its methods turn swiping back on and close
        // the dialog shown above.
        DeepLinkHandler.handleUri(Uri.parse(url), context, true, ((DrawerBaseActivity) context).isTablet(), new ArticleOpenCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroy();

        // backgroundImage exists only in the tablet layout; its drawable is cleared as the view
        // goes away.
        if (((DrawerBaseActivity) context).isTablet()) {
            backgroundImage.setImageDrawable(null);
        }
    }

    /**
     * Unhighlights the tab named by currentTab through applyTabStyle(false, ...), which also sets
     * the vereine background with empty texts. The caller then overwrites that background right
     * after. FREE_CONTENT falls to the default and changes nothing, and on phones applyTabStyle
     * does nothing.
     */
    final void resetTabStyles() {
        switch (currentTab) {
            case UPDATES:
                applyTabStyle(false, R.drawable.iab_vereine_background, "", "", updatesIcon, updatesHeader, updatesContent);
                break;
            case MAGAZIN:
                applyTabStyle(false, R.drawable.iab_vereine_background, "", "", magazinIcon, magazinHeader, magazinContent);
                break;
            case VEREINE:
                applyTabStyle(false, R.drawable.iab_vereine_background, "", "", vereineIcon, vereineHeader, vereineContent);
                break;
            case MAGATH:
                applyTabStyle(false, R.drawable.iab_vereine_background, "", "", magathIcon, magathHeader, magathContent);
                break;
            case TRANSFERS:
                applyTabStyle(false, R.drawable.iab_vereine_background, "", "", transfersIcon, transfersHeader, transfersContent);
                break;
            default:
                break;
        }
    }

    /**
     * Tablets switch to the wide free-content image with all tabs unhighlighted. Phones flip the
     * button label and the overlay.
     */
    final void toggleFreeContent() {
        if (((DrawerBaseActivity) context).isTablet()) {
            // Runs first because it rewrites the background, which the free image below must
            // replace.
            resetTabStyles();

            backgroundImage.setImageDrawable(getResources().getDrawable(R.drawable.iab_free_content_wide));
            backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            continueFreeButton.setTextColor(context.getResources().getColor(R.color.ran_blue_dark));
            continueFreeButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_corners_iab_active));

            // Set after resetTabStyles, whose applyTabStyle clears the flag and restores the
            // inactive button. So on tablets a second tap keeps the free view, and only a tab tap
            // leaves it.
            freeContentActive = true;

            // Show every tab in the deselected style
            deselectTab(updatesIcon, updatesHeader, updatesContent);
            deselectTab(magazinIcon, magazinHeader, magazinContent);
            deselectTab(vereineIcon, vereineHeader, vereineContent);
            deselectTab(magathIcon, magathHeader, magathContent);
            deselectTab(transfersIcon, transfersHeader, transfersContent);
        } else {
            // On phones the button's label holds the state. Showing the free label switches it to
            // the paid label and shows the overlay; any other label switches back and hides the
            // overlay.
            if (continueFreeButton.getText().equals(getActivity().getResources().getString(R.string.iab_continue_free))) {
                continueFreeButton.setText(getActivity().getResources().getText(R.string.iab_continue_paid));
                freeContentOverlay.setVisibility(View.VISIBLE);
            } else {
                continueFreeButton.setText(getActivity().getResources().getText(R.string.iab_continue_free));
                freeContentOverlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tablet-only; on phones nothing happens. It sets the background image and texts, leaves the
     * free view if it was shown, and colors the tab's icon background, header and content.
     */
    final void applyTabStyle(boolean active, int drawableId, String bgHeader, String bgContent, ImageView icon, TextView header, TextView content) {
        if (((DrawerBaseActivity) context).isTablet()) {
            backgroundImage.setImageDrawable(getResources().getDrawable(drawableId));
            backgroundHeader.setText(bgHeader);
            backgroundContent.setText(bgContent);
            // Leaving the free view restores the button's inactive look and clears the flag. In a
            // tab switch both the unhighlight and the highlight call get here, but only the first
            // finds the flag set.
            if (freeContentActive) {
                backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                continueFreeButton.setTextColor(context.getResources().getColor(R.color.ran_blue));
                continueFreeButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_corners_iab_inactive));

                freeContentActive = false;
            }

            // Example: active true gives ran_blue_dark to the icon background, header and content.
            // false gives ran_blue_light, the same color deselectTab uses.
            int activeColor;
            if (active) {
                activeColor = getResources().getColor(R.color.ran_blue_dark);
            } else {
                activeColor = getResources().getColor(R.color.ran_blue_light);
            }

            icon.setBackgroundColor(activeColor);
            header.setTextColor(activeColor);
            content.setTextColor(activeColor);
        }
    }

    /**
     * Colors one tab light blue without touching the background or freeContentActive, unlike
     * applyTabStyle(false, ...). It has no tablet check of its own.
     */
    private void deselectTab(ImageView icon, TextView header, TextView content) {
        int inactiveColor = getResources().getColor(R.color.ran_blue_light);

        icon.setBackgroundColor(getResources().getColor(R.color.ran_blue_light));
        header.setTextColor(inactiveColor);
        content.setTextColor(inactiveColor);
    }
}
