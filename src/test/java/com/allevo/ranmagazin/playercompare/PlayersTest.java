/*
 * Follows players from a team's squad list and from open-widget links with one or two player ids.
 * It covers the profile, the picker for a second player, its search box and the comparison views,
 * first in the phone layout and, after AppDriver.tablet(), in the tablet layout. Each step is
 * checked by the fragment app.widget() reports and by the rendered screen text. Links are always
 * given through a relaunch after a plain launch, because a link on the first start only opens the
 * magazine.
 */
package com.allevo.ranmagazin.playercompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allevo.ranmagazin.AppDriver;
import com.allevo.ranmagazin.TestSupport;
import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.deeplink.ArticleActivity;
import com.allevo.ranmagazin.deeplink.GoalieComparisonFragment;
import com.allevo.ranmagazin.deeplink.PlayerComparisonSelectFragment;
import com.allevo.ranmagazin.deeplink.PlayerProfilePhoneFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A player's profile, picking a second player and comparing the two, on phones and tablets. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TestSupport.server();
    }

    @Test
    public void aPlayerInTheSquadOpensHisProfile() {
        app.launch(null).then("relaunch:ran-stories://open-team?id=56").then("tap:Kader").then("tap:Hofmann");

        assertTrue(app.widget() instanceof PlayerProfilePhoneFragment);
        assertTrue(app.screen().contains("2. Februar 1986"));
    }

    @Test
    public void aGoalkeeperIsComparedWithGoalkeepersOnly() {
        // Player 5601 is a goalkeeper, so the picker for this club must list a goalkeeper and
        // leave out a field player.
        app.launch(null).then("relaunch:ran-stories://open-widget?type=player&player1-id=5601")
                .then("tap:#button_select_player").then("tap:SV Musterstadt 1899");
        assertTrue(app.widget() instanceof PlayerComparisonSelectFragment);
        String list = app.screen();
        assertTrue(list, list.contains("Erik Roth") && !list.contains("Lukas Hofmann"));

        app.then("tap:Erik Roth");
        assertTrue(app.widget() instanceof GoalieComparisonFragment);
        // Two goalkeepers are compared in the goalkeeper view, recognised by its saves row label.
        assertTrue(app.screen().contains("Paraden"));
    }

    @Test
    public void theSearchFiltersThePlayers() {
        app.launch(null).then("relaunch:ran-stories://open-widget?type=player&player1-id=5602")
                .then("tap:#button_select_player").then("type:#searchbox:Wag");

        String list = app.screen();
        assertTrue(list, list.contains("Felix Wagner") && !list.contains("Max Schulz"));
    }

    @Test
    public void removingOnePlayerGoesBackToTheOthersProfile() {
        // Two ids open the comparison directly. For two field players it must not be the
        // goalkeeper view.
        app.launch(null).then("relaunch:ran-stories://open-widget?type=player&player1-id=5602&player2-id=5603");
        assertTrue(app.widget() instanceof ArticleActivity);
        assertFalse(app.widget() instanceof GoalieComparisonFragment);

        // Removing the first player must leave the second one's single profile.
        app.then("tap:#removeFirstPlayerView");
        assertTrue(app.widget() instanceof PlayerProfilePhoneFragment);
        assertTrue(app.screen().contains("Wagner"));
    }

    @Test
    public void onATabletTheProfileSelectsAndComparesInItsRightPane() {
        // After the switch, the same navigation shows the profile as PlayerProfileFragment inside
        // TeamActivity, not as PlayerProfilePhoneFragment.
        AppDriver.tablet();
        app.launch(null).then("tap:Vereine").then("tap:SV Musterstadt 1899").then("tap:Kader").then("tap:Becker");
        assertEquals(TeamActivity.class, app.current().getClass());
        assertTrue(app.widget() instanceof PlayerProfileFragment);

        app.then("tap:#button_select_player").then("tap:SV Musterstadt 1899").then("tap:Erik Roth");
        String screen = app.screen();
        assertTrue(screen, screen.contains("Jonas") && screen.contains("Erik") && screen.contains("Paraden"));
    }

    @Test
    public void onATabletAFieldPlayersProfileShowsHisGoalRows() {
        AppDriver.tablet();
        String screen = app.launch(null).then("relaunch:ran-stories://open-widget?type=player&player1-id=5604")
                .then("tap:Offensive").screen();

        // Screen text puts a row's label and value on separate lines with a two-space indent, so
        // label and value are matched together.
        assertTrue(screen, screen.contains("Kopf\n  7") && screen.contains("54%\n  mit dem Kopf"));
    }

    @Test
    public void onATabletATwoPlayerLinkComparesBoth() {
        AppDriver.tablet();
        String screen = app.launch(null).then("relaunch:ran-stories://open-widget?type=player&player1-id=5602&player2-id=5604")
                .screen();

        assertTrue(app.widget() instanceof PlayerProfileFragment);
        // Both players and a passes row holding a value for each must appear in the one profile
        // fragment.
        assertTrue(screen, screen.contains("Hofmann") && screen.contains("Schulz") && screen.contains("Pässe\n  592\n  1231"));
    }
}
