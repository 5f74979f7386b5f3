/*
 * Checks the news feed and the transfers section through AppDriver. It covers the feed grouped by
 * day with a count line, a rumor opening TransferNewsDetailsFragment, the transfers list keeping
 * its date separator on a rebound row, a transfer between two other clubs leading to
 * PurchaseScreen, and the feed after the server is stopped. tearDown calls TestSupport.server()
 * again, so a test that stopped the server leaves a new running one for the next test.
 */
package com.allevo.ranmagazin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.allevo.ranmagazin.AppDriver;
import com.allevo.ranmagazin.TestSupport;
import com.allevo.ranmagazin.data.models.GroupItem;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.teams.TransferNewsDetailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.ran.ranmagazin.R;

/** The news feed, the transfers section and a rumor's details. */
@RunWith(RobolectricTestRunner.class)
public class FeedAndTransfersTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TestSupport.server();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.server();
    }

    @Test
    public void theFeedGroupsTheNewsByDay() {
        // Drawer entry 0 is the feed, as the next assertion confirms.
        String screen = app.launch(null).then("drawer:0").screen();

        assertEquals(FeedActivity.class, app.current().getClass());
        // The day header and its count line are matched exactly, including the two spaces before
        // the comma.
        assertTrue(screen, screen.contains("Sonntag, 13.03.2016") && screen.contains("2 Transfergerüchte  , 1 Update"));
        assertTrue(screen.contains("Wechselt Jung zu Musterstadt?"));

        ExpandableListView feed = (ExpandableListView) app.listShowing("Sonntag, 13.03.2016");
        // Walks every group but checks only the one with this day's title; its isInFuture flag
        // must be false.
        for (int i = 0; i < feed.getExpandableListAdapter().getGroupCount(); i++) {
            GroupItem group = (GroupItem) feed.getExpandableListAdapter().getGroup(i);
            if ("Sonntag, 13.03.2016".equals(group.title)) {
                assertFalse("a past day of a started season is not upcoming", group.isInFuture);
            }
        }
    }

    @Test
    public void aRumorInTheFeedOpensItsDetails() {
        app.launch(null).then("drawer:0").then("tap:Wechselt Jung zu Musterstadt?");

        assertTrue(app.widget() instanceof TransferNewsDetailsFragment);
        assertTrue(app.screen().contains("Nach Informationen der Redaktion laufen Gespräche."));
    }

    @Test
    public void theTransfersSectionShowsRumorsAndLocksOtherClubsTransfers() {
        // Drawer entry 4 is the transfers section.
        String screen = app.launch(null).then("drawer:4").screen();
        assertEquals(TransferNewsActivity.class, app.current().getClass());
        assertTrue(screen.contains("Neuer Torwart für Beispielhausen?") && screen.contains("Engel"));
        AdapterView<?> transfers = app.listShowing("Engel");
        // Row 0 is bound again into the view already made for row 0; its date separator must stay
        // visible.
        View row = AppDriver.reusedRow(transfers, 0, 0);
        assertEquals("the first row bound again keeps its date", View.VISIBLE, row.findViewById(R.id.transfers_separator_layout).getVisibility());

        app.then("tap:Neuer Torwart für Beispielhausen?");
        assertTrue(app.widget() instanceof TransferNewsDetailsFragment);
        // back returns to the list, and then the transfer between two other clubs is tapped.
        app.then("back").then("tap:Engel");
        assertTrue("a transfer between two other clubs", app.widget() instanceof PurchaseScreen);
    }

    @Test
    public void offlineTheFeedFallsBackToTheStoredRumors() {
        // The transfers section is opened while the server still runs, and only then is the server
        // stopped.
        app.launch(null).then("drawer:4");
        TestSupport.stopServer();

        // With no server, the feed still shows a rumor, so it must come from data kept on the
        // device.
        String screen = app.then("drawer:0").screen();
        assertEquals(FeedActivity.class, app.current().getClass());
        assertTrue(screen, screen.contains("Testdorf bietet für Becker"));
    }
}
