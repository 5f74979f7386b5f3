/*
 * Walks the stats section opened from drawer entry 3. Without premium, the schedule tab opens, but
 * only one club's team screen can be reached from it, and the other tabs lead to the purchase
 * screen. With premium set on the application before launch, the tests sort and filter the
 * standings, goal hunter, scorer and cards tables, and open the top 100 index explanation, by
 * tapping column headers. The table checks read rows back from each ListView's adapter through
 * rows, so they test the data the list holds after the tap, not just the visible text.
 */
package com.allevo.ranmagazin.fragments.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.allevo.ranmagazin.AppDriver;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.TestSupport;
import com.allevo.ranmagazin.activities.StatsActivity;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.data.models.sql.Cards;
import com.allevo.ranmagazin.data.models.sql.Goalhunter;
import com.allevo.ranmagazin.data.models.sql.Scorers;
import com.allevo.ranmagazin.data.models.sql.Season1516Table;
import com.allevo.ranmagazin.teams.PurchaseScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.ran.ranmagazin.R;

/** The stats section: the free schedule and the five locked tables. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TestSupport.server();
    }

    @Test
    public void theScheduleIsFreeAndOnlyTheFreeClubOpens() {
        app.launch(null).then("drawer:3");
        assertEquals(StatsActivity.class, app.current().getClass());
        assertTrue(app.screen().contains("3. SPIELTAG"));

        // Without premium, a club tapped from the schedule leads to the purchase screen. After
        // going back, the other club's team screen opens.
        app.then("tap:Borussia Testdorf");
        assertTrue(app.widget() instanceof PurchaseScreen);
        app.then("back").then("tap:SV Musterstadt 1899");
        assertEquals(TeamActivity.class, app.current().getClass());
    }

    @Test
    public void theOtherTabsLeadToThePurchaseScreen() {
        app.launch(null).then("drawer:3").then("tap:Karten");

        assertTrue(app.widget() instanceof PurchaseScreen);
    }

    @Test
    public void theStandingsSortByTheTappedColumn() {
        premium();
        // A "#" target taps the header view with that id.
        app.then("tap:Tabelle").then("tap:#season1516_table_header_draw");

        List<Season1516Table> rows = rows(R.id.season1516_table_list_view);
        assertEquals(5, rows.size());
        // Each row's draw count must be at least the next one's. The values are strings, so they
        // are parsed before comparing.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue("most draws first", Integer.parseInt(rows.get(i - 1).getDraw()) >= Integer.parseInt(rows.get(i).getDraw()));
        }
        // A second header sorts the same list again, by place, so rank 1 comes first.
        app.then("tap:#season1516_table_header_place");
        List<Season1516Table> byPlace = rows(R.id.season1516_table_list_view);
        assertEquals("1", byPlace.get(0).getRank());
    }

    @Test
    public void theGoalHuntersFilterByClub() {
        premium();
        // The team header offers a choice of clubs, and picking one must leave only that club's
        // rows. The list must not be empty, or the loop below would prove nothing.
        app.then("tap:Torjäger").then("tap:#goalhunter_table_header_team").then("tap:FC Beispielhausen");

        List<Goalhunter> rows = rows(R.id.goalhunter_list_view);
        assertFalse(rows.isEmpty());
        for (Goalhunter row : rows) {
            assertEquals("FC Beispielhausen", row.getTeam());
        }
    }

    @Test
    public void theScorersSortByAssists() {
        premium();
        app.then("tap:Scorer").then("tap:#scorer_table_header_assists");

        List<Scorers> rows = rows(R.id.scorer_list_view);
        // Sorting by assists keeps all 22 rows. The top player must lead, and each row's assists
        // must be at least the next one's.
        assertEquals(22, rows.size());
        assertEquals("Brandt", rows.get(0).getPlayerNickname());
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(Integer.parseInt(rows.get(i - 1).getAssists()) >= Integer.parseInt(rows.get(i).getAssists()));
        }
    }

    @Test
    public void theCardsSortByRedCards() {
        premium();
        app.then("tap:Karten").then("tap:#cards_table_header_red");

        List<Cards> rows = rows(R.id.cards_list_view);
        // Same check for red cards: all 27 rows kept, and the count of red cards falling down the
        // list.
        assertEquals(27, rows.size());
        assertEquals("Hofmann", rows.get(0).getPlayerNickname());
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(Integer.parseInt(rows.get(i - 1).getRed()) >= Integer.parseInt(rows.get(i).getRed()));
        }
    }

    @Test
    public void theTopHundredExplainsTheIndex() {
        premium();
        // Tapping the index header must show a popup, marked "[popup]" in the screen text, and the
        // list must still hold rows.
        String screen = app.then("tap:Top 100").then("tap:#top100_table_header_ran_index").screen();

        assertTrue(screen, screen.contains("[popup]"));
        assertTrue(rows(R.id.top100_list_view).size() > 0);
    }

    /**
     * The flag is set before launch, so the stats screen opens already unlocked.
     */
    private void premium() {
        ((RANApplication) RuntimeEnvironment.getApplication()).setPremium(true);
        app.launch(null).then("drawer:3");
    }

    /**
     * Copies the adapter's items by index. The cast is unchecked, so a wrong element type surfaces
     * only where a row is used, as a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private <T> List<T> rows(int listId) {
        ListAdapter adapter = ((ListView) app.current().findViewById(listId)).getAdapter();
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((T) adapter.getItem(i));
        }
        return rows;
    }
}
