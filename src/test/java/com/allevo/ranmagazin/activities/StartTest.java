/*
 * Drives the app from its launcher through an AppDriver and checks where each start ends up. A
 * plain start reaches the magazine list with its seeded articles and the store price. With a
 * truncated stored collection and no server, the start stays on the loading screen with a dialog.
 * A link given on a later start is followed. After an unpaid or a paid purchase, the tests check
 * the premium flag the application holds. Each test chains steps written as strings such as "tap:"
 * and "relaunch:" after setUp has reset singletons and called TestSupport.server().
 */
package com.allevo.ranmagazin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.allevo.ranmagazin.AppDriver;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.TestSupport;
import com.allevo.ranmagazin.teams.PurchaseScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import de.ran.ranmagazin.R;

/** The start: the launcher's loads against the stand-ins, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own driver
     * and no screen state carries over.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // Reset first, so state that an earlier test cached in the app's singletons cannot leak
        // into this one.
        TestSupport.resetSingletons();
        TestSupport.server();
    }

    @Test
    public void theLauncherOpensTheMagazineWithTheSeedsArticles() {
        // A null link makes this a plain launcher start.
        String screen = app.launch(null).screen();

        assertEquals(MagazineActivity.class, app.current().getClass());
        assertTrue(screen, screen.contains("Der Aufstieg"));
        assertTrue("a future article is marked", screen.contains("ERSCHEINT AM 01.01.2099"));
        assertTrue("the price from the store", screen.contains("Alles freischalten für 3,99 €"));

        // Row 1 is built twice: once as reusedRow returns it and once fresh from a null
        // convertView. Its title and date must match, so an adapter that leaves a reused row's old
        // text in place fails.
        AdapterView<?> list = app.listShowing("Der Aufstieg");
        View recycled = AppDriver.reusedRow(list, 0, 1);
        View fresh = list.getAdapter().getView(1, null, list);
        for (int id : new int[]{R.id.magazineImageTitleTextView, R.id.magazineDateTextView}) {
            assertEquals("a recycled row shows its own article", ((TextView) fresh.findViewById(id)).getText(), ((TextView) recycled.findViewById(id)).getText());
        }
    }

    @Test
    public void offlineWithADamagedStoredCollectionTheStartSaysSo() throws Exception {
        // a collection file cut short, as when the app was stopped while writing it
        File stored = new File(RuntimeEnvironment.getApplication().getFilesDir(), "collection.json");
        // The bytes end inside an object, so the stored collection cannot be parsed, and with the
        // server stopped next, the start has nothing else to load from.
        Files.write(stored.toPath(), "{\"pages\":[{\"id\":".getBytes(StandardCharsets.UTF_8));
        TestSupport.stopServer();

        app.launch(null);
        // The start must stay on the loading screen with a dialog showing, instead of moving on
        // with no data.
        assertEquals(LoadingActivity.class, app.current().getClass());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theFirstStartShowsTheMagazineAndALaterStartFollowsTheLink() {
        // The same link is given to the first launch and to a relaunch; only the relaunch lands on
        // the team screen.
        app.launch("ran-stories://open-team?id=56");
        assertEquals(MagazineActivity.class, app.current().getClass());

        app.then("relaunch:ran-stories://open-team?id=56");
        assertEquals(TeamActivity.class, app.current().getClass());
        assertTrue(app.screen().contains("Musterstadt"));
    }

    @Test
    public void aLockedArticleLeadsToThePurchaseScreen() {
        app.launch(null).then("tap:Die Taktik").then("tap:Fortfahren");

        assertEquals(MagazineActivity.class, app.current().getClass());
        assertTrue(app.widget() instanceof PurchaseScreen);
    }

    @Test
    public void anUnpaidPurchaseUnlocksNothing() {
        app.launch(null).then("tap:Alles freischalten*");

        // Without payment the flag stays off, and the locked article still leads to the purchase
        // screen.
        assertFalse(((RANApplication) RuntimeEnvironment.getApplication()).isPremium());
        app.then("tap:Die Taktik").then("tap:Fortfahren");
        assertTrue(app.widget() instanceof PurchaseScreen);
    }

    @Test
    public void aPaidPurchaseOpensTheLockedArticles() throws Exception {
        // The billing class's static paid field is set by reflection so the purchase succeeds. The
        // finally resets it, because a static value would otherwise carry into later tests in the
        // same JVM.
        java.lang.reflect.Field paid = com.android.vending.billing.PlayBilling.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            app.launch(null).then("tap:Alles freischalten*");
        } finally {
            paid.set(null, false);
        }

        // This is checked after paid was reset, so the flag must have been stored by the purchase,
        // not read live from the billing class.
        assertTrue(((RANApplication) RuntimeEnvironment.getApplication()).isPremium());
        app.then("tap:Die Taktik").then("tap:Fortfahren");
        assertEquals(PageActivity.class, app.current().getClass());
    }
}
