/*
 * Checks the club screens by driving the app through AppDriver against the server started by
 * TestSupport.server(). It covers which club opens and which leads to PurchaseScreen, the transfer
 * direction toggles, the trophy and coach screens, superlatives, season statistics, the full
 * squad, the rank graph and a club without titles. Steps are chained with then(), and screen()
 * returns the visible text that the assertions search. Most tests reach a club through a relaunch
 * with an open-team link. Club 12 is opened only after setPremium(true).
 */
package com.allevo.ranmagazin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.allevo.ranmagazin.AppDriver;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.TestSupport;
import com.allevo.ranmagazin.teams.CoachProfileFragment;
import com.allevo.ranmagazin.teams.PurchaseScreen;
import com.allevo.ranmagazin.teams.TeamEarningsFragment;
import com.allevo.ranmagazin.views.GraphView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import de.ran.ranmagazin.R;

/** Choosing a club and the club screen with its tabs, titles and coaches. */
@RunWith(RobolectricTestRunner.class)
public class ClubsTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        // Starting the server also points the app's host properties at it, so this must happen
        // before any launch.
        TestSupport.server();
    }

    @Test
    public void theFreeClubOpensAndTheOthersLeadToThePurchaseScreen() {
        // The drawer index counts from zero, and the next line shows that entry 2 is the club
        // selection screen.
        app.launch(null).then("drawer:2");
        assertEquals(TeamSelectionActivity.class, app.current().getClass());
        app.then("tap:FC Beispielhausen");
        // widget() is the screen shown over the current activity; this club leads to the purchase
        // screen instead of opening.
        assertTrue(app.widget() instanceof PurchaseScreen);

        // back returns from the purchase screen to the list before the other club is chosen.
        String screen = app.then("back").then("tap:SV Musterstadt 1899").screen();
        assertEquals(TeamActivity.class, app.current().getClass());
        assertTrue(screen, screen.contains("1. Juli 1899") && screen.contains("Blau-Weiß"));
    }

    @Test
    public void theTransfersTabFiltersIncomingAndOutgoing() {
        app.launch("ran-stories://open-team?id=56").then("relaunch:ran-stories://open-team?id=56").then("tap:Transfers");
        // Before any toggle, the Transfers tab lists both the departing and the arriving player.
        assertTrue(app.screen().contains("Noah Kuhn") && app.screen().contains("Leon Keller"));

        // Each toggle narrows the list to one direction: incoming keeps only the arriving player,
        // outgoing only the departing one.
        String incoming = app.then("tap:#teams_transfers_toggle_incoming").screen();
        assertTrue(incoming.contains("Leon Keller") && !incoming.contains("Noah Kuhn"));
        String outgoing = app.then("tap:#teams_transfers_toggle_outgoing").screen();
        assertTrue(outgoing.contains("Noah Kuhn") && !outgoing.contains("Leon Keller"));
    }

    @Test
    public void aTrophyShowsTheSeasonsWonAndACoachHisProfile() {
        // Tapping the championship count opens TeamEarningsFragment, which lists the seasons won.
        app.launch(null).then("relaunch:ran-stories://open-team?id=56").then("tap:#text_view_national_league_championship");
        assertTrue(app.widget() instanceof TeamEarningsFragment);
        assertTrue(app.screen().contains("2009/2010"));

        // The coach is reached through the squad tab's coach sub-tab after leaving the trophy
        // screen.
        app.then("back").then("tap:Kader").then("tap:Trainer").then("tap:Hans Trainer1");
        assertTrue(app.widget() instanceof CoachProfileFragment);
    }

    @Test
    public void theSuperlativesShowTheRecordHolders() {
        String screen = app.launch(null).then("relaunch:ran-stories://open-team?id=56").then("tap:Superlative").screen();

        assertTrue(screen, screen.contains("Größter Spieler") && screen.contains("Ewige Bestenliste"));

        // a club with a player whose birth date is not on record
        ((RANApplication) RuntimeEnvironment.getApplication()).setPremium(true);
        screen = app.then("relaunch:ran-stories://open-team?id=12").then("tap:Superlative").screen();
        assertTrue(screen, screen.contains("Jüngster Spieler") && screen.contains("Graf"));
    }

    @Test
    public void theSeasonTabShowsTheFinishedSeasonAndTheTopLists() {
        String screen = app.launch(null).then("relaunch:ran-stories://open-team?id=56").then("tap:Saison").screen();

        // screen() puts each text on its own line with a two-space indent, as the expected strings
        // show, so wins, draws and losses must appear adjacent and in this order.
        assertTrue(screen, screen.contains("20 Siege\n  8 Unentschieden\n  6 Niederlagen"));
        // The top-scorer block is a header value, the column titles, then rank 1 with name and
        // goals, each on its own line.
        assertTrue(screen, screen.contains("Torjäger\n  55,8\n  #\n  Name\n  Tore\n  1\n  Schulz\n  27"));
    }

    @Test
    public void theCompleteSquadListsThePlayersWithTheirIndex() {
        String screen = app.launch(null).then("relaunch:ran-stories://open-team?id=56").then("tap:Kader")
                .then("tap:#button_complete_lineup").screen();

        // In the full squad each player's index, written with a decimal comma, comes on the line
        // just before his name.
        assertTrue(screen, screen.contains("61,0\n  Jonas Becker") && screen.contains("58,1\n  Jan Frank"));

        // four defenders: the last row starts with an empty slot
        AdapterView<?> defence = app.listShowing("Lukas Hofmann");
        // After the loop, empty holds the position of the first null item, the empty slot in the
        // defence rows.
        int empty = 0;
        while (defence.getAdapter().getItem(empty) != null) {
            empty++;
        }
        // A row built for the empty slot is bound again for the next player; the assertion checks
        // that his index is filled into that reused view.
        View reused = AppDriver.reusedRow(defence, empty, empty + 1);
        TextView index = (TextView) reused.findViewById(R.id.player_ran_index_value);
        assertTrue("an empty slot reused for a player shows his index", index != null && index.getText().length() > 0);
    }

    @Test
    public void theRankGraphPlotsTheLastTenSeasonsRightAligned() throws Exception {
        app.launch(null).then("relaunch:ran-stories://open-team?id=56");
        List<Point> free = graphPoints();
        assertEquals(10, free.size());
        // With ten seasons plotted, the first point is at x 1.
        assertEquals(1, free.get(0).x);

        ((RANApplication) RuntimeEnvironment.getApplication()).setPremium(true);
        app.then("relaunch:ran-stories://open-team?id=12");
        List<Point> four = graphPoints();
        assertEquals(4, four.size());
        // Four seasons are right-aligned in the ten slots: the first x is 10 − 4 + 1 = 7 and the
        // last is 10.
        assertEquals(7, four.get(0).x);
        assertEquals(10, four.get(3).x);
    }

    @Test
    public void aClubWithoutTitlesShowsNone() {
        ((RANApplication) RuntimeEnvironment.getApplication()).setPremium(true);
        String screen = app.launch(null).then("relaunch:ran-stories://open-team?id=12").screen();

        assertEquals(TeamActivity.class, app.current().getClass());
        assertTrue(screen, screen.contains("Testdorf"));
        // With no titles, the championship field gets no click listener, so it cannot open a
        // seasons screen.
        assertFalse("no seasons to list", app.current().findViewById(R.id.text_view_national_league_championship).hasOnClickListeners());
    }

    @SuppressWarnings("unchecked")
    private List<Point> graphPoints() throws Exception {
        Field points = GraphView.class.getDeclaredField("points");
        points.setAccessible(true);
        return new ArrayList<>((List<Point>) points.get(app.current().findViewById(R.id.team_overview_graph_view)));
    }
}
