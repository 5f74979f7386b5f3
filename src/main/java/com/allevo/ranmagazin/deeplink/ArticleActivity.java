/*
 * Fragment that compares two players, or shows one alone, from player ids read out of a "uri"
 * argument. onCreate reads the playerLeft and playerRight query parameters and starts a
 * PlayerWithTeam query whose result goes to ComparisonTrackingCallback. onCreateView inflates the
 * comparison layout, stores the activity as context and calls loadPlayers, which asks
 * LocalDataSource for one or two PlayerProfile objects. bindComparison fills every chart row from
 * two profiles and bindSeasonStats from one, through helpers that end in drawComparisonBars or a
 * single full or empty bar. The bind methods look up views in rootView, so they need onCreateView
 * to have run first.
 */
package com.allevo.ranmagazin.deeplink;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.data.models.player.PlayerSeasonStats;
import com.allevo.ranmagazin.data.models.player.PlayerWithTeam;
import com.allevo.ranmagazin.util.DeepLinkHandler;
import com.allevo.ranmagazin.util.ImageHelper;
import com.allevo.ranmagazin.util.Logger;
import com.allevo.ranmagazin.views.StaticBarChartView;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends Fragment {

    /**
     * Activity captured in onCreateView and null before it, so loadPlayers, openWidgetUri and
     * OpenUriCallback depend on the view having been created; the casts there require it to be a
     * DrawerBaseActivity.
     */
    Context context;
    /**
     * Guards loadPlayers so the profiles are queried at most once per view; onDestroyView clears
     * it, so a new view is filled again.
     */
    boolean profilesRequested = false;

    /**
     * Cleared when a requested profile has arrived or failed.
     */
    boolean isLoading;

    /**
     * Value of the playerLeft query parameter, or null when the parameter is absent;
     * RemoveSecondPlayerListener puts it into the link it opens.
     */
    String playerLeftId;
    /**
     * Value of playerRight; null selects the single-profile path in loadPlayers, and
     * RemoveFirstPlayerListener puts it into its link.
     */
    String playerRightId;

    PlayerProfile profile;

    /**
     * Layout inflated by onCreateView; every bind and show call finds its views inside it.
     */
    View rootView;

    private boolean initialized = false;

    /**
     * The framework recreates fragments through a public no-argument constructor, so all input
     * arrives through getArguments instead.
     */
    public ArticleActivity() {
      
    }

    /**
     * Runs once per fragment instance rather than once per view, so the ids and the PlayerWithTeam
     * query are not repeated when only the view is rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Must come first, because loadPlayersWithTeam builds its queries from both ids.
        readPlayerIdsFromArguments();
        loadPlayersWithTeam();
    }

    /**
     * Requires arguments holding a Uri under the key "uri"; getQueryParameter returns the decoded
     * value or null, so a uri ending in ?playerLeft=12 gives left "12" and right null.
     */
    public void readPlayerIdsFromArguments()
    {
        Uri uri = getArguments().getParcelable("uri");
        playerLeftId = uri.getQueryParameter("playerLeft");
        playerRightId = uri.getQueryParameter("playerRight");
    }

    /**
     * Inflates the comparison layout without attaching it, since the framework adds the returned
     * view to container itself; it then requests the profiles, marks the application as showing a
     * player comparison and wires the three click handlers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(de.ran.ranmagazin.R.layout.fragment_player_comparison, container, false);

        // Assigned before loadPlayers, which passes context to LocalDataSource.getInstance.
        context = getActivity();

        loadPlayers();

        ((RANApplication)context.getApplicationContext()).setPlayerComparison(true);

        // Handlers are bound on every new view because a rebuilt layout has fresh views without
        // listeners.
        bindClickListeners(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        profilesRequested = false;
    }


    /**
     * Each handler keeps this fragment: the close control hides the widget, and each remove
     * control reopens the player widget with only the other player's id.
     */
    protected void bindClickListeners(View rootView) {
        rootView.findViewById(de.ran.ranmagazin.R.id.imageViewCloseComparison).setOnClickListener(new CloseComparisonListener(this));

        rootView.findViewById(de.ran.ranmagazin.R.id.removeFirstPlayerView).setOnClickListener(new RemoveFirstPlayerListener(this));

        rootView.findViewById(de.ran.ranmagazin.R.id.removeSecondPlayerView).setOnClickListener(new RemoveSecondPlayerListener(this));
    }

    /**
     * Parses the string and hands it to DeepLinkHandler together with the premium flag from the
     * application and the tablet flag from the activity; OpenUriCallback opens any uri it gets
     * back.
     */
    void openWidgetUri(final String uriString)
    {
        Uri uri = Uri.parse(uriString);

        DeepLinkHandler.handleUri(uri, context, ((RANApplication)getActivity().getApplicationContext()).isPremium(), ((DrawerBaseActivity)context)
                .isTablet(), new OpenUriCallback(this));

    }

    /**
     * Requests the profiles for the current view: two ids become one queryPairsAsync call, left
     * first and right second, answered through ProfilesLoadedCallback, while a missing right id
     * loads only the left profile through loadModelAsync and ProfileLoadedCallback.
     */
    protected void loadPlayers() {

    	// The guard is set before each request, so a later call, whether the query is still
    	// pending or threw DataException, does nothing until onDestroyView clears it.
    	if (!profilesRequested) {
    		try {
                Logger.logWarn("RAN_MAGAZIN", playerLeftId + ", " + playerRightId);

                // Only the right id is tested; the left id is used as given in both branches.
                if (playerRightId != null) {
                    List<Pair<String, Class>> requests = new ArrayList<Pair<String, Class>>();
                    requests.add(new Pair<String, Class>(playerLeftId, PlayerProfile.class));
                    requests.add(new Pair<String, Class>(playerRightId, PlayerProfile.class));
                    profilesRequested = true;
                    LocalDataSource.getInstance(context).queryPairsAsync(requests, new ProfilesLoadedCallback(this));
                } else {
                    profilesRequested = true;
                    LocalDataSource.getInstance(context).loadModelAsync(playerLeftId, PlayerProfile.class,
                            new ProfileLoadedCallback(this));
                }
			} catch (DataException e) {
				// A failed request is only logged; no chart is filled and the guard stays set.
				Logger.logException("RAN_MAGAZIN", e);
			}

    	}
    	
    }

    /**
     * Fills every row from one profile: each row shows the player's value beside a fixed "0", with
     * a full bar for any positive value and an empty one otherwise. Career rows use profile
     * totals, the others the 2014 season stats.
     */
    public void bindSeasonStats(PlayerProfile profileA) {
        // The team's primary color string colors every bar, so getTeam must return a team here.
        String colorA = profileA.getTeam().getColorPrimary();

        // Every season row dereferences this object, so a null result from getStatsForYear throws
        // at the first season row.
        PlayerSeasonStats seasonStatsA = profileA.getStatsForYear(2014);

        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.career_games_comparison_chart), profileA.getEventsPlayedTotalCareer(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.career_score_comparison_chart), profileA.getEventsWonTotalCareer(), colorA);
        showSingleFloatBar(rootView.findViewById(de.ran.ranmagazin.R.id.career_score_comparison_wins), profileA.getCareerGamesWonPercentage(), colorA);

        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_games_comparison_chart), seasonStatsA.getEventsPlayed(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_minutes_per_game_comparison_chart), seasonStatsA.getMinutesPerGame(), colorA);
        showSingleFloatBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_distance_per_game_comparison_chart), seasonStatsA.getDistancePerGameInKilometers(), colorA);

        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_substitutions_in_comparison_chart), seasonStatsA.getSubstitutionsIn(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_substitutions_out_comparison_chart), seasonStatsA.getSubstitutionsOut(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_balls_touched_comparison_chart), seasonStatsA.getBallsTouched(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_passes_played_comparison_chart), seasonStatsA.getPasses(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_passes_completed_comparison_chart), seasonStatsA.getPassesCompleted(), colorA);
        showSingleFloatBar(rootView.findViewById(de.ran.ranmagazin.R.id.career_score_comparison_season_passes_percent), seasonStatsA.getPassesCompletedPercentage(), colorA);

        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_goals_comparison_chart), seasonStatsA.getScore(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_shots_comparison_chart), seasonStatsA.getShotsTotal(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_assists_comparison_chart), seasonStatsA.getAssistsTotal(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_goals_left_comparison_chart), seasonStatsA.getGoalsLeftLeg(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_goals_right_comparison_chart), seasonStatsA.getGoalsRightLeg(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_goals_head_comparison_chart), seasonStatsA.getGoalsHead(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_goals_body_comparison_chart), seasonStatsA.getGoalsOther(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_goals_penalty_comparison_chart), seasonStatsA
                .getShotsPenaltyShotScored(), colorA);

        // Shot accuracy is an integer value, so this row prints it without a decimal place, unlike
        // the float rows formatted with %.1f.
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.career_score_comparison_season_shots_percent), seasonStatsA
                .getShotAccuracyPercentage(), colorA);

        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_duels_total_comparison_chart), seasonStatsA.getDuelsTotal(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_duels_won_comparison_chart), seasonStatsA.getDuelsWon(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_duels_lost_comparison_chart), seasonStatsA.getDuelsLost(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_fouls_suffered_comparison_chart), seasonStatsA.getFoulsSuffered(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_fouls_commited_comparison_chart), seasonStatsA.getFoulsCommited(), colorA);
        showSingleFloatBar(rootView.findViewById(de.ran.ranmagazin.R.id.career_score_comparison_season_duels_percent), seasonStatsA.getDuelsWonPercentage(), colorA);

        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_yellow_cards_comparison_chart), seasonStatsA.getYellowCards(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_red_cards_comparison_chart), seasonStatsA.getRedCardEjections(), colorA);
        showSingleIntegerBar(rootView.findViewById(de.ran.ranmagazin.R.id.season_yellow_red_cards_comparison_chart), seasonStatsA
                .getYellowRedCardEjections(), colorA);
        showSingleFloatBar(rootView.findViewById(de.ran.ranmagazin.R.id.career_score_comparison_season_cards_percent), seasonStatsA.cardFactorWhenFouling(), colorA);
    }

    /**
     * Fills both player headers with portrait, index rank and full name, then every chart row with
     * player A on the left and B on the right, each row scaled by drawComparisonBars.
     */
    public void bindComparison(PlayerProfile profileA, PlayerProfile profileB)
    {
        // load player images
                    View view1 = rootView.findViewById(de.ran.ranmagazin.R.id.view_firstplayer_image);
                    // Loads the portrait through ImageHelper with the player's id and index rank;
                    // the rank text is cast to int, so a fractional rank such as 87.9 shows as 87.
                    ImageHelper.loadPlayerScoreImage((ImageView) view1.findViewById(de.ran.ranmagazin.R.id.player_image), context, 150, profileA
                            .getId(), profileA.getCurrentIndexRank(), false);
                    ((TextView) view1.findViewById(de.ran.ranmagazin.R.id.player_ran_index_value)).setText(String.valueOf((int) profileA
                            .getCurrentIndexRank()));

                    ((TextView) rootView.findViewById(de.ran.ranmagazin.R.id.textViewFirstPlayer)).setText(profileA.getNameFirst() + " " + profileA
                            .getNameLast());

                    // The same header steps for the second player, inside the
                    // view_secondplayer_image block.
                    View view2 = rootView.findViewById(de.ran.ranmagazin.R.id.view_secondplayer_image);
                    ImageHelper.loadPlayerScoreImage((ImageView) view2.findViewById(de.ran.ranmagazin.R.id.player_image), context, 150, profileB
                            .getId(), profileB.getCurrentIndexRank(), false);
                    ((TextView) view2.findViewById(de.ran.ranmagazin.R.id.player_ran_index_value)).setText(String.valueOf((int) profileB
                            .getCurrentIndexRank()));

                    ((TextView) rootView.findViewById(de.ran.ranmagazin.R.id.textViewSecondPlayer)).setText(profileB.getNameFirst() + " " + profileB
                            .getNameLast());

        // The two colors set the bar colors and decide whether drawComparisonBars draws the second
        // bar at half scale.
        String colorA = profileA.getTeam().getColorPrimary();
        String colorB = profileB.getTeam().getColorPrimary();

        //
        // season specific stats
        //

        PlayerSeasonStats seasonStatsB = profileB.getStatsForYear(2014);
        // Both players use the 2014 season; a null for either throws on the first season row.
        PlayerSeasonStats seasonStatsA = profileA.getStatsForYear(2014);

        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.career_games_comparison_chart), profileA.getEventsPlayedTotalCareer(),
                profileB.getEventsPlayedTotalCareer(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.career_score_comparison_chart), profileA.getEventsWonTotalCareer(),
                profileB.getEventsWonTotalCareer(), colorA, colorB);
        showFloatComparison(rootView.findViewById(de.ran.ranmagazin.R.id.career_score_comparison_wins), profileA.getCareerGamesWonPercentage(),
                profileB.getCareerGamesWonPercentage(), colorA, colorB);

        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_games_comparison_chart), seasonStatsA.getEventsPlayed(),
                seasonStatsB.getEventsPlayed(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_minutes_per_game_comparison_chart), seasonStatsA.getMinutesPerGame(),
                seasonStatsB.getMinutesPerGame(), colorA, colorB);
        showFloatComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_distance_per_game_comparison_chart), seasonStatsA
                .getDistancePerGameInKilometers(), seasonStatsB.getDistancePerGameInKilometers(), colorA, colorB);

        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_substitutions_in_comparison_chart), seasonStatsA.getSubstitutionsIn(),
                seasonStatsB.getSubstitutionsIn(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_substitutions_out_comparison_chart), seasonStatsA
                .getSubstitutionsOut(), seasonStatsB.getSubstitutionsOut(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_balls_touched_comparison_chart), seasonStatsA.getBallsTouched(),
                seasonStatsB.getBallsTouched(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_passes_played_comparison_chart), seasonStatsA.getPasses(),
                seasonStatsB.getPasses(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_passes_completed_comparison_chart), seasonStatsA.getPassesCompleted(),
                seasonStatsB.getPassesCompleted(), colorA, colorB);
        showFloatComparison(rootView.findViewById(de.ran.ranmagazin.R.id.career_score_comparison_season_passes_percent), seasonStatsA
                .getPassesCompletedPercentage(), seasonStatsB.getPassesCompletedPercentage(), colorA, colorB);

        // The career goals row is filled only in this two-player path.
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.career_goals_comparison_chart), profileA.getScoreCareer(),
                profileB.getScoreCareer(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_goals_comparison_chart), seasonStatsA.getScore(), seasonStatsB
                .getScore(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_shots_comparison_chart), seasonStatsA.getShotsTotal(), seasonStatsB
                .getShotsTotal(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_assists_comparison_chart), seasonStatsA.getAssistsTotal(),
                seasonStatsB.getAssistsTotal(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_goals_left_comparison_chart), seasonStatsA.getGoalsLeftLeg(),
                seasonStatsB.getGoalsLeftLeg(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_goals_right_comparison_chart), seasonStatsA.getGoalsRightLeg(),
                seasonStatsB.getGoalsRightLeg(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_goals_head_comparison_chart), seasonStatsA.getGoalsHead(),
                seasonStatsB.getGoalsHead(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_goals_body_comparison_chart), seasonStatsA.getGoalsOther(),
                seasonStatsB.getGoalsOther(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_goals_penalty_comparison_chart), seasonStatsA
                .getShotsPenaltyShotScored(), seasonStatsB.getShotsPenaltyShotScored(), colorA, colorB);

        // Integer shot accuracy again, printed without decimals.
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.career_score_comparison_season_shots_percent), seasonStatsA
                .getShotAccuracyPercentage(), seasonStatsB.getShotAccuracyPercentage(), colorA, colorB);

        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_duels_total_comparison_chart), seasonStatsA.getDuelsTotal(),
                seasonStatsB.getDuelsTotal(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_duels_won_comparison_chart), seasonStatsA.getDuelsWon(), seasonStatsB
                .getDuelsWon(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_duels_lost_comparison_chart), seasonStatsA.getDuelsLost(),
                seasonStatsB.getDuelsLost(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_fouls_suffered_comparison_chart), seasonStatsA.getFoulsSuffered(),
                seasonStatsB.getFoulsSuffered(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_fouls_commited_comparison_chart), seasonStatsA.getFoulsCommited(),
                seasonStatsB.getFoulsCommited(), colorA, colorB);
        showFloatComparison(rootView.findViewById(de.ran.ranmagazin.R.id.career_score_comparison_season_duels_percent), seasonStatsA.getDuelsWonPercentage(),
                seasonStatsB.getDuelsWonPercentage(), colorA, colorB);

        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_yellow_cards_comparison_chart), seasonStatsA.getYellowCards(),
                seasonStatsB.getYellowCards(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_red_cards_comparison_chart), seasonStatsA.getRedCardEjections(),
                seasonStatsB.getRedCardEjections(), colorA, colorB);
        showIntegerComparison(rootView.findViewById(de.ran.ranmagazin.R.id.season_yellow_red_cards_comparison_chart), seasonStatsA
                .getYellowRedCardEjections(), seasonStatsB.getYellowRedCardEjections(), colorA, colorB);
        showFloatComparison(rootView.findViewById(de.ran.ranmagazin.R.id.career_score_comparison_season_cards_percent), seasonStatsA.cardFactorWhenFouling(),
                seasonStatsB.cardFactorWhenFouling(), colorA, colorB);

    }

    /**
     * Single-player row: the left text shows valueA, the right text is fixed to "0", and the left
     * bar is full for any positive value and empty otherwise, at normal scale; the right bar is
     * left unchanged. A null valueA throws when unboxed for the comparison.
     */
    private void showSingleIntegerBar(View view, Integer valueA, String colorA) {
        ((TextView) view.findViewById(de.ran.ranmagazin.R.id.player1_value)).setText(String.valueOf(valueA));
        ((TextView) view.findViewById(de.ran.ranmagazin.R.id.player2_value)).setText("0");

        if(valueA > 0) {
            ((StaticBarChartView) view.findViewById(de.ran.ranmagazin.R.id.player1_bar)).setup(1f, colorA, 1f);
        } else {
            ((StaticBarChartView) view.findViewById(de.ran.ranmagazin.R.id.player1_bar)).setup(0f, colorA, 1f);
        }
    }

    /**
     * Works like the integer row but prints one decimal in the default locale's format, e.g. 12.34
     * as "12.3"; a value of 0.04 prints "0.0" yet still gets a full bar.
     */
    private void showSingleFloatBar(View view, float valueA, String colorA) {
        ((TextView) view.findViewById(de.ran.ranmagazin.R.id.player1_value)).setText(String.format("%.1f", valueA));
        ((TextView) view.findViewById(de.ran.ranmagazin.R.id.player2_value)).setText("0");

        if(valueA > 0) {
            ((StaticBarChartView) view.findViewById(de.ran.ranmagazin.R.id.player1_bar)).setup(1f, colorA, 1f);
        } else {
            ((StaticBarChartView) view.findViewById(de.ran.ranmagazin.R.id.player1_bar)).setup(0f, colorA, 1f);
        }
    }

    /**
     * Prints both values unchanged and converts them to Float for scaling, so 7 and 3 draw bars of
     * 1 and about 0.43.
     */
    protected void showIntegerComparison(View view, Integer valueA, Integer valueB, String colorA, String colorB) {
        ((TextView) view.findViewById(de.ran.ranmagazin.R.id.player1_value)).setText(String.valueOf(valueA));
        ((TextView) view.findViewById(de.ran.ranmagazin.R.id.player2_value)).setText(String.valueOf(valueB));

        drawComparisonBars(view, Float.valueOf(valueA), Float.valueOf(valueB), colorA, colorB);
    }

    /**
     * Prints both values with one decimal in the default locale, but the bars are scaled from the
     * unrounded floats.
     */
    protected void showFloatComparison(View view, float valueA, float valueB, String colorA, String colorB) {
        ((TextView) view.findViewById(de.ran.ranmagazin.R.id.player1_value)).setText(String.format("%.1f", valueA));
        ((TextView) view.findViewById(de.ran.ranmagazin.R.id.player2_value)).setText(String.format("%.1f", valueB));

        drawComparisonBars(view, valueA, valueB, colorA, colorB);
    }

    /**
     * Scales a row so the larger value fills its bar and the smaller gets the ratio: A=10 and B=4
     * give 1 for player1 and 0.4 for player2. The scale argument of the second bar is 0.5 when
     * both colors match ignoring case, otherwise 1.
     */
    private void drawComparisonBars(View rootView, Float valueA, Float valueB, String colorA, String colorB) {
        float barscale = 1f;

        // same team color: draw the second bar at half scale to tell them apart
        if(colorA.equalsIgnoreCase(colorB)) barscale = 0.5f;

        // Logs the row view and both values at warn level for every row drawn.
        Logger.logWarn("PLAYERCOMPARISON", rootView + " - " + valueA + " - " + valueB);

        if (valueA > valueB) {
            // player1 is ahead
            ((StaticBarChartView) rootView.findViewById(de.ran.ranmagazin.R.id.player1_bar)).setup(1, colorA, 1f);
            ((StaticBarChartView) rootView.findViewById(de.ran.ranmagazin.R.id.player2_bar)).setup(valueB / valueA, colorB, barscale);
        } else if (valueB > valueA) {
            // player2 is winning
            ((StaticBarChartView) rootView.findViewById(de.ran.ranmagazin.R.id.player1_bar)).setup(valueA / valueB, colorA, 1f);
            ((StaticBarChartView) rootView.findViewById(de.ran.ranmagazin.R.id.player2_bar)).setup(1f, colorB, barscale);
        } else {
            // Reached only for equal values; comparing with 0 unboxes the Floats, so 0.0 and 0.0
            // give two empty bars rather than two full ones.
            if(valueA == 0 && valueB == 0) {
                ((StaticBarChartView) rootView.findViewById(de.ran.ranmagazin.R.id.player1_bar)).setup(0, colorA, 1f);
                ((StaticBarChartView) rootView.findViewById(de.ran.ranmagazin.R.id.player2_bar)).setup(0, colorB, barscale);
            } else {
                ((StaticBarChartView) rootView.findViewById(de.ran.ranmagazin.R.id.player1_bar)).setup(1f, colorA, 1f);
                ((StaticBarChartView) rootView.findViewById(de.ran.ranmagazin.R.id.player2_bar)).setup(1f, colorB, barscale);    // players equal, so both bars are full
            }
        }
    }

    /**
     * Queries both ids as PlayerWithTeam in one call, left then right, and passes the result to
     * ComparisonTrackingCallback; a DataException is only logged.
     */
    private void loadPlayersWithTeam() {
        try {
            List<Pair<String, Class>> queries = new ArrayList<Pair<String, Class>>();
            queries.add(new Pair<String, Class>(playerLeftId, PlayerWithTeam.class));
            queries.add(new Pair<String, Class>(playerRightId, PlayerWithTeam.class));


            // Runs from onCreate, before onCreateView assigns context.
            LocalDataSource.getInstance(getActivity()).queryPairsAsync(queries, new ComparisonTrackingCallback(this));
        } catch (DataException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }
}
