/*
 * Covers push subscription at start and through the settings switch, a push that opens a link, the
 * imprint, the purchase screen's free path, and the tracking opt-out, all driven through
 * AppDriver. Push checks read the server's hit count and its subscriptions map, keyed by the
 * device secret the application holds. Tracking is counted from the Robolectric log.
 */
package com.allevo.ranmagazin.pling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allevo.ranmagazin.AppDriver;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.TestSupport;
import com.allevo.ranmagazin.activities.ImprintActivity;
import com.allevo.ranmagazin.activities.PageActivity;
import com.allevo.ranmagazin.activities.PreferencesActivity;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.tracking.EventTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stub.StubServer;

/** Push registration and messages, the imprint, the settings, the purchase screen and tracking. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingsPurchaseTest {

    private final AppDriver app = new AppDriver();
    /**
     * Returned by TestSupport.server() in setUp, so tests can read the hits and subscriptions it
     * recorded.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        server = TestSupport.server();
    }

    @Test
    public void theStartSubscribesToPushOnceAndKeepsTheSecret() throws Exception {
        // Counted as a difference from before, so only this test's requests count. A launch plus a
        // relaunch must add exactly one subscription request.
        int before = server.hits("/pling/subscriptions");
        app.launch(null).then("relaunch");

        assertEquals(1, server.hits("/pling/subscriptions") - before);
        String secret = ((RANApplication) RuntimeEnvironment.getApplication()).getPlingDeviceSecret();
        // The server must hold a subscription under the secret the application stored.
        assertTrue(server.subscriptions().containsKey(secret));
    }

    @Test
    public void aPushMessageShowsANotificationWhoseTapOpensItsLink() {
        app.launch(null).launchPush("ran-stories://open-team?id=56");

        assertEquals(TeamActivity.class, app.current().getClass());
    }

    @Test
    public void theImprintShowsItsThreeParts() {
        String screen = app.launch(null).then("drawer:5").screen();

        assertEquals(ImprintActivity.class, app.current().getClass());
        assertTrue(screen, screen.contains("Impressum Beispiel-Verlag") && screen.contains("Datenschutz"));
    }

    @Test
    public void thePushSwitchUnsubscribesAndSubscribesAgain() throws Exception {
        app.launch(null).then("drawer:6");
        assertEquals(PreferencesActivity.class, app.current().getClass());
        // Read before switching off. After switching on again, the secret is read anew, since a
        // new subscription may carry a different one.
        String secret = ((RANApplication) RuntimeEnvironment.getApplication()).getPlingDeviceSecret();

        app.then("tap:Push-Nachrichten");
        assertFalse(server.subscriptions().containsKey(secret));
        app.then("tap:Push-Nachrichten");
        assertTrue(server.subscriptions().containsKey(((RANApplication) RuntimeEnvironment.getApplication()).getPlingDeviceSecret()));
    }

    @Test
    public void aFailedUnsubscribeResetsTheSwitch() throws Exception {
        app.launch(null).then("drawer:6");
        // With no server the unsubscribe cannot succeed, so the switch must show on again. The
        // finally starts a server again, so none is left stopped.
        TestSupport.stopServer();
        try {
            String screen = app.then("tap:Push-Nachrichten").screen();
            assertTrue(screen, screen.contains("Über neue Inhalte benachrichtigen\n  [on]\n"));
        } finally {
            TestSupport.server();
        }
    }

    @Test
    public void thePurchaseScreenOffersTheFreeArticlesAndCloses() {
        app.launch(null).then("tap:Die Taktik").then("tap:Fortfahren");
        assertTrue(app.widget() instanceof PurchaseScreen);
        assertTrue(app.screen().contains("3,99 €"));

        // The free path lists the free articles. One opened by its image shows a club's page.
        app.then("tap:#iab_continue_free").then("tap:#imageViewWolfsburg");
        assertEquals(PageActivity.class, app.current().getClass());
        assertTrue(app.screen().contains("SV Musterstadt 1899"));

        // After going back, the cancel button must close the purchase screen.
        app.then("back").then("tap:#iab_cancel");
        assertFalse(app.widget() instanceof PurchaseScreen);
    }

    @Test
    public void noScreenIsTrackedOnceTheUserOptsOut() {
        app.launch(null).then("drawer:6");
        // Screens opened so far must have logged tracking entries. The call also clears the log
        // before the opt-out.
        assertTrue("screens are tracked before", trackedEntries() > 0);

        // After the usage statistics setting is turned off, opening another screen must log
        // nothing.
        app.then("tap:Nutzungsstatistik").then("drawer:1");
        assertEquals(0, trackedEntries());
    }

    /** Flushes the tracker, as the app does, and counts its entries that reached the log since the last call. */
    private static int trackedEntries() {
        EventTracker.getInstance(RuntimeEnvironment.getApplication()).flush();
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only entries tagged RAN_TRACKING count, so other log lines do not change the total.
            count += "RAN_TRACKING".equals(item.tag) ? 1 : 0;
        }
        ShadowLog.clear();
        return count;
    }
}
