/*
 * Checks magazine reading through AppDriver. Tapping an issue and confirming with Fortfahren opens
 * PageActivity, and the HTML handed to its WebView is read back through the Robolectric shadow.
 * Further tests cover a page that is not downloaded again, a link inside an article, multi-part
 * magazines and locked parts, a club's top eleven, deep links to free and locked content, closing
 * the sliding panel, and a rating prompt on the fifth start that leads to a mail chooser.
 * Downloads are measured by the server's hit count on the page path.
 */
package com.allevo.ranmagazin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.allevo.ranmagazin.AppDriver;
import com.allevo.ranmagazin.TestSupport;
import com.allevo.ranmagazin.deeplink.ArticleActivity;
import com.allevo.ranmagazin.deeplink.PlayerProfilePhoneFragment;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.teams.TeamEarningsFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.ran.ranmagazin.R;

/** Reading the magazine: articles, multi-part magazines, a club's top 11, deep links, rating. */
@RunWith(RobolectricTestRunner.class)
public class MagazineReadingTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TestSupport.server();
    }

    @Test
    public void anArticleOpensWithItsTemplateFilled() {
        // Fortfahren answers the mobile-data question that comes before the page is fetched.
        app.launch(null).then("tap:Der Aufstieg").then("tap:Fortfahren");

        assertEquals(PageActivity.class, app.current().getClass());
        // getLastLoadDataWithBaseURL holds the HTML that the activity last passed to the WebView.
        String page = shadowOf(webView()).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<h1>Der Aufstieg</h1>") && page.contains("Vor zehn Jahren") && page.contains("2 $."));
        assertFalse("every outlet filled", page.contains("%title%") || page.contains("%text%"));
    }

    @Test
    public void aPageIsDownloadedOnceWhileItIsUnchanged() throws Exception {
        app.launch(null).then("tap:Der Aufstieg").then("tap:Fortfahren").then("back");
        // The count is taken after the first download; reopening the page must add no hits.
        int before = TestSupport.server().hits("/private-request/pages/");
        // This time there is no Fortfahren step, because a page already on the device opens
        // without the question.
        app.then("tap:Der Aufstieg");

        assertEquals("no mobile-data question for a page on the device", PageActivity.class, app.current().getClass());
        assertEquals(0, TestSupport.server().hits("/private-request/pages/") - before);
    }

    @Test
    public void aLinkInsideAnArticleOpensItsTarget() {
        app.launch(null).then("tap:Der Aufstieg").then("tap:Fortfahren");
        WebView web = webView();
        // Calls the WebView client directly, as if the user followed the link; the wait step lets
        // the main looper carry out the navigation.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ran-stories://open-team?id=56");
        app.then("wait");

        assertEquals(TeamActivity.class, app.current().getClass());
    }

    @Test
    public void aMultiPartMagazineListsItsPartsAndLocksTheOthersClubs() {
        // The asterisk belongs to the issue title that tap matches.
        app.launch(null).then("tap:18 Vereine*").then("tap:Fortfahren");
        assertEquals(MagazineSubActivity.class, app.current().getClass());
        assertTrue(app.screen().contains("Borussia Testdorf"));
        AdapterView<?> parts = app.listShowing("Borussia Testdorf");
        // Row 1 is built twice, once into the view recycled from row 0 and once into a new view;
        // title and lock icon must agree, so binding has to overwrite both.
        View recycled = AppDriver.reusedRow(parts, 0, 1);
        View fresh = parts.getAdapter().getView(1, null, parts);
        assertEquals("a recycled cell shows its own part",
                ((TextView) fresh.findViewById(R.id.magazineImageTitleTextView)).getText(), ((TextView) recycled.findViewById(R.id.magazineImageTitleTextView)).getText());
        assertEquals(fresh.findViewById(R.id.magazineLockImageView).getVisibility(), recycled.findViewById(R.id.magazineLockImageView).getVisibility());

        // Tapping a part for another club leads to the purchase screen.
        app.then("tap:FC Beispielhausen");
        assertTrue(app.widget() instanceof PurchaseScreen);
    }

    @Test
    public void aClubsStoryShowsItsTopElevenAndAPlayerOpensTheProfile() {
        app.launch(null).then("tap:18 Vereine*").then("tap:Fortfahren").then("tap:SV Musterstadt 1899");
        assertEquals(PageActivity.class, app.current().getClass());
        assertTrue(app.screen().contains("Hofmann"));

        // Tapping a player in the top eleven opens his profile as the widget.
        app.then("tap:Hofmann");
        assertTrue(app.widget() instanceof PlayerProfilePhoneFragment);
    }

    @Test
    public void deepLinksOpenFreeContentAndLockTheRest() {
        app.launch(null);
        // Each relaunch brings in a new deep link; free content opens its own screen, and content
        // for other clubs yields PurchaseScreen.
        app.then("relaunch:ran-stories://open-widget?type=tournament&team-id=56&tournament-id=Bundesliga");
        assertTrue(app.widget() instanceof TeamEarningsFragment);
        assertEquals(TeamActivity.class, app.current().getClass());
        // A player link with two ids opens ArticleActivity as the widget.
        app.then("relaunch:ran-stories://open-widget?type=player&player1-id=5602&player2-id=5603");
        assertTrue(app.widget() instanceof ArticleActivity);
        app.then("relaunch:ran-stories://open-widget?type=player&player1-id=701");
        assertTrue("another club's player", app.widget() instanceof PurchaseScreen);
        // Magazine parts are addressed per club: team_7 is locked, while team_56 opens as a page.
        app.then("relaunch:ran-stories://open-article?page=18-Stories-Main/team_7");
        assertTrue("another club's part", app.widget() instanceof PurchaseScreen);
        app.then("relaunch:ran-stories://open-article?page=18-Stories-Main/team_56");
        assertEquals(PageActivity.class, app.current().getClass());
        // A page name that matches nothing falls back to the magazine start screen.
        app.then("relaunch:ran-stories://open-article?page=Gibt-es-nicht");
        assertEquals(MagazineActivity.class, app.current().getClass());
        assertFalse("an unknown link is the plain start", app.widget() instanceof PurchaseScreen);
    }

    @Test
    public void aWidgetClosesWithItsButtonAndWithBack() {
        // The player widget opens in the sliding panel, which starts out open.
        app.launch(null).then("relaunch:ran-stories://open-widget?type=player&player1-id=5602");
        assertFalse(panelClosed());
        app.then("tap:#button_close");
        assertTrue(panelClosed());

        // The panel is opened again so that back can be tested on its own.
        app.then("relaunch:ran-stories://open-widget?type=player&player1-id=5602").then("back");
        assertTrue(panelClosed());
        assertFalse("back closed the panel, not the app", app.screen().contains("[dialog]"));
    }

    @Test
    public void theFifthStartAsksForARatingAndNoThanksOffersFeedbackByMail() {
        app.launch(null);
        // The first launch plus four relaunches make five starts, which brings up the rating
        // prompt.
        for (int i = 0; i < 4; i++) {
            app.then("relaunch");
        }
        app.then("tap:Nein, danke").then("tap:Feedback senden");

        // outside() holds the intents sent out of the app; the last one is the chooser.
        Intent chooser = app.outside().get(app.outside().size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser's EXTRA_INTENT, and the scheme-specific part
        // of its data URI is the recipient.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("kontakt@app.example", mail.getData().getSchemeSpecificPart());
    }

    private WebView webView() {
        return (WebView) app.current().findViewById(R.id.page_web_view);
    }

    /** Closed as the screens' back handling sees it: hidden, or collapsed to its zero height. */
    private boolean panelClosed() {
        // Reads the state of the sliding panel in the current activity.
        SlidingUpPanelLayout.PanelState state = ((SlidingUpPanelLayout) app.current().findViewById(R.id.sliding_layout)).getPanelState();
        return state == SlidingUpPanelLayout.PanelState.HIDDEN || state == SlidingUpPanelLayout.PanelState.COLLAPSED;
    }
}
