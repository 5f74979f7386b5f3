/*
 * Shows one player's profile on a phone: a header with image, index value and name, then four
 * collapsible sections of career, general, offense and defense figures. onCreate reads the player
 * id from the "uri" argument and starts a team lookup used only for tracking. onCreateView
 * inflates the layout and wires the close button, the select button and the headers. onResume
 * starts the asynchronous profile load and may schedule an intro popup. PlayerProfileCallback then
 * fills the views through showProfile. onPause dismisses the popup, drops pending tooltip
 * callbacks and writes the uri argument back.
 */
package com.allevo.ranmagazin.deeplink;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.CareerPhasePlayer;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.data.models.player.PlayerSeasonStats;
import com.allevo.ranmagazin.data.models.player.PlayerWithNameFull;
import com.allevo.ranmagazin.data.models.player.PlayerWithTeam;
import com.allevo.ranmagazin.teams.BaseFragment;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ImageHelper;
import com.allevo.ranmagazin.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import de.ran.ranmagazin.R;

public class PlayerProfilePhoneFragment extends BaseFragment {
    private final String logTag = "PlayerProfilePhoneFragment";

    /**
     * Taken from the playerLeft query parameter. It is the key for every LocalDataSource load here
     * and is put into the uri that openWidget builds.
     */
    String                 playerId;
    /**
     * True from the moment a profile request is issued until PlayerProfileCallback, or the
     * synchronous DataException path in loadPlayerProfile, clears it.
     */
    boolean                loading      = false;
    /**
     * Assigned by PlayerProfileCallback before showProfile runs; showDefenseStats fills the
     * goalkeeper block only while it is true.
     */
    boolean                goalkeeper   = false;
    /**
     * When non-null, onHeaderClicked tracks with its full name directly instead of loading
     * PlayerWithNameFull first.
     */
    PlayerWithNameFull     fullPlayer;
    /**
     * Inflated in onCreateView. Every show method and setHeaderExpanded look their views up here,
     * so they only work after onCreateView.
     */
    View                   rootView;
    /**
     * Created only when the intro tooltip is scheduled, so it can be null. Its pending callbacks
     * are dropped in onPause().
     */
    private Handler        handler;

    /**
     * Assigned in onCreateView and used as the anchor for the intro popup scheduled in onResume.
     */
    View                 selectPlayerButton;
    /**
     * Open or closed state per header, keyed by the header view instance itself;
     * ToggleClickListener reads and flips the stored value.
     */
    Map<View, Boolean>   expandedStates;
    /**
     * These two maps give, for each header view, the id of its arrow image and the id of the
     * content block it shows or hides.
     */
    private Map<View, Integer> toggleImageIds;
    private Map<View, Integer> contentIds;
    /**
     * One listener instance is shared by all four headers; it tells them apart by the clicked view
     * it receives.
     */
    final   View.OnClickListener toggleListener = new ToggleClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id has to be read first, because loadPlayerTeam uses playerId as its lookup key.
        readPlayerIdFromArguments();
        loadPlayerTeam();
    }

    private void readPlayerIdFromArguments() {
        Uri argumentsUri = getArguments().getParcelable("uri");
        // playerLeft is the same query key that openWidget writes, so the id passes straight
        // through to the comparison screen.
        this.playerId = argumentsUri.getQueryParameter("playerLeft");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every onResume(). The loading flag prevents a second request while one is still
        // pending.
        loadPlayerProfile();
        // selectPlayerButton is set by now, because Android runs onCreateView before onResume.
        scheduleIntroTooltip(selectPlayerButton);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_player_profile, container, false);

        selectPlayerButton = rootView.findViewById(R.id.button_select_player);
        rootView.findViewById(R.id.button_close).setOnClickListener(new HideWidgetClickListener(this));
        selectPlayerButton.setOnClickListener(new ThrottledSelectClickListener(this));

        // setupHeaders looks the headers up in rootView, so rootView must be assigned before it
        // runs.
        setupHeaders();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((DrawerBaseActivity)getActivity()).dismissPopup();
        // Writes to the same "uri" key that readPlayerIdFromArguments reads, so a recreated
        // fragment parses this rebuilt uri rather than the one it was opened with.
        saveUriArgument();
        // handler is only created when a tooltip was scheduled; removing its callbacks stops a
        // popup still waiting for its delay, while dismissPopup above handles one already shown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void saveUriArgument() {
        Uri argumentsUri = AppUtils.buildWidgetUri(this.playerId, null, PlayerProfilePhoneFragment.class);
        getArguments().putParcelable("uri", argumentsUri);
    }

    private void loadPlayerProfile() {
        try {
            // Skips the request while an earlier one is still pending, for example after a quick
            // pause and resume before the callback arrives.
            if(!loading) {
                loading = true;
                LocalDataSource.getInstance(getActivity()
                                                    .getApplicationContext()).loadModelAsync(playerId,
                                                                                             PlayerProfile.class,
                                                                                             new PlayerProfileCallback(this));
            }
        } catch (DataException e) {
            Logger.logException("RAN_MAGAZIN", e);
            // The request never started, so no callback will clear the flag; without this reset no
            // later onResume could load again.
            loading = false;
        }
    }

    private void setupHeaders() {
        final View header_cv      = rootView.findViewById(R.id.header_cv);
        final View header_general = rootView.findViewById(R.id.header_general);
        final View header_offense = rootView.findViewById(R.id.header_offense);
        final View header_defense = rootView.findViewById(R.id.header_defense);

        // setHeaderExpanded at the end of this method gives every header an entry, so
        // ToggleClickListener always finds a stored value for a registered header.
        expandedStates = new HashMap<>();

        toggleImageIds = new HashMap<>();
        toggleImageIds.put(header_cv, R.id.image_toggle_cv);
        toggleImageIds.put(header_general, R.id.image_toggle_general);
        toggleImageIds.put(header_offense, R.id.image_toggle_offense);
        toggleImageIds.put(header_defense, R.id.image_toggle_defense);

        contentIds = new HashMap<>();
        contentIds.put(header_cv, R.id.content_cv);
        contentIds.put(header_general, R.id.content_general);
        contentIds.put(header_offense, R.id.content_offense);
        contentIds.put(header_defense, R.id.content_defense);


        // All four headers share toggleListener, which passes the clicked header back into
        // setHeaderExpanded.
        header_cv.setOnClickListener(toggleListener);
        header_general.setOnClickListener(toggleListener);
        header_offense.setOnClickListener(toggleListener);
        header_defense.setOnClickListener(toggleListener);

        // Only the career section starts open. Because setHeaderExpanded tracks each header it
        // opens, one screen view for it is already sent while the view is being created.
        setHeaderExpanded(header_cv, true);
        setHeaderExpanded(header_general, false);
        setHeaderExpanded(header_offense, false);
        setHeaderExpanded(header_defense, false);
    }

    void setHeaderExpanded(View header, boolean expanded) {
        // The header must be one of the four registered in setupHeaders, since both the content id
        // and the arrow id come from the maps keyed by that view.
        rootView.findViewById(contentIds.get(header)).setVisibility(expanded ? View.VISIBLE : View.GONE);
        ((ImageView) rootView.findViewById(toggleImageIds.get(header))).setImageDrawable(getResources().getDrawable(expanded ? R.drawable.ic_expand_up : R.drawable.ic_expand_down));
        expandedStates.put(header, expanded);
        // Only opening a section is tracked; collapsing sends nothing.
        if(expanded){
            onHeaderClicked(header);
        }
    }

    void showProfile(final PlayerProfile playerProfile) {
        // Season figures are always requested for the fixed year 2014. The show methods skip every
        // season view when this comes back null, while the profile-wide values are still set.
        PlayerSeasonStats seasonPlayerStats = playerProfile.getStatsForYear(2014);

        showPlayerHeader(playerProfile);
        showPersonalInfo(playerProfile);
        showCareerStats(playerProfile, seasonPlayerStats);
        showOffenseStats(playerProfile, seasonPlayerStats);
        showDefenseStats(seasonPlayerStats);
    }

    private void showPlayerHeader(final PlayerProfile playerProfile) {
        ImageHelper.loadPlayerScoreImage((ImageView) rootView.findViewById(R.id.player_image), getActivity(), 150, playerProfile.getId(),playerProfile.getCurrentIndexRank(),false);

        // A rank of exactly 0.0f is shown as "-" instead of a formatted zero.
        String scoreText = playerProfile.getCurrentIndexRank() != 0.0f ? AppUtils.formatScore(playerProfile.getCurrentIndexRank()) : "-";
        ((TextView) rootView.findViewById(R.id.player_ran_index_value)).setText(scoreText);
        // A uniform number of "0" leaves the number view untouched, so it keeps whatever it showed
        // before.
        if (!playerProfile.getUniformNumber()
                         .equals("0")) {
            ((TextView) rootView.findViewById(R.id.player_number)).setText(playerProfile.getUniformNumber());
        }
        ((TextView) rootView.findViewById(R.id.player_first_name)).setText(playerProfile.getNameFirst());
        ((TextView) rootView.findViewById(R.id.player_last_name)).setText(playerProfile.getNameLast());
    }

    private void showPersonalInfo(final PlayerProfile playerProfile) {
        // Day, stand-alone month name and year in German. The same formatter renders the birth
        // date, the team-since date and every career phase date.
        SimpleDateFormat dateFormat     = new SimpleDateFormat("d. LLLL y",
                                                           Locale.GERMAN);
        String           dateOfBirthStr = dateFormat.format(playerProfile.getDateOfBirth());

        ((TextView) rootView.findViewById(R.id.player_date_of_birth_value)).setText(dateOfBirthStr);
        ((TextView) rootView.findViewById(R.id.player_nationality_value)).setText(playerProfile.getNationality());

        String bodyHeightStr = playerProfile.getHeight() + " cm";
        ((TextView) rootView.findViewById(R.id.player_height_value)).setText(bodyHeightStr);

        String bodyWeightStr = playerProfile.getWeight() + " kg";
        ((TextView) rootView.findViewById(R.id.player_weight_value)).setText(bodyWeightStr);

        ((TextView) rootView.findViewById(R.id.player_team_value)).setText(playerProfile.getTeam()
                                                                                        .getNameFull());

        // With no career phases, both the team-since value and the phase list keep their previous
        // content.
        if(playerProfile.getCareerPhases().size() > 0) {
            // Sorts the profile's own list in place. The element first in reverse natural order
            // supplies the team-since date.
            Collections.sort(playerProfile.getCareerPhases(), Collections.<CareerPhasePlayer>reverseOrder());
            Date firstStartDateOfTeam = playerProfile.getCareerPhases().get(0).getStartDate();
            String inTeamSinceStr = dateFormat.format(firstStartDateOfTeam);
            ((TextView) rootView.findViewById(R.id.player_in_team_since_value)).setText(inTeamSinceStr);

            LinearLayout careerPhaseLayout = (LinearLayout) rootView.findViewById(R.id.career_phase_layout);
            // Cleared first so that a later showProfile, after the next onResume reload, does not
            // append duplicate rows.
            careerPhaseLayout.removeAllViews();
            // Builds the rows from a copy sorted ascending and then reversed, so they appear in
            // descending natural order, the same order used for the team-since date.
            List<CareerPhasePlayer> phases = new ArrayList<>(playerProfile.getCareerPhases());
            Collections.sort(phases);
            Collections.reverse(phases);
            for(int i = 0; i < phases.size(); i++) {

                View careerPhaseItem = LayoutInflater.from(getActivity()).inflate(R.layout.view_career_phase_item, careerPhaseLayout, false);
                ((TextView) careerPhaseItem.findViewById(R.id.text_view_career_phase_team)).setText(phases.get(i).getTeamName());
                TextView dates = (TextView)careerPhaseItem.findViewById(R.id.text_view_career_phase_dates);
                // A null end date marks an ongoing phase, shown as the start date followed by "
                // bis heute"; otherwise the row shows "start bis end".
                if(phases.get(i).getEndDate() != null){
                    dates.setText(dateFormat.format(phases.get(i).getStartDate()) + " bis " + dateFormat.format(phases.get(i).getEndDate()));
                } else {
                    dates.setText(dateFormat.format(phases.get(i).getStartDate()) + " bis heute");
                }
                careerPhaseLayout.addView(careerPhaseItem);
            }
        }

    }


    private void showCareerStats(final PlayerProfile playerProfile, final PlayerSeasonStats playerSeasonStats) {
        if (playerProfile != null) {
            ((TextView) rootView.findViewById(R.id.career_games_value))
                    .setText(String.valueOf(playerProfile.getEventsPlayedTotalCareer()));
            ((TextView) rootView.findViewById(R.id.career_games_won_value))
                    .setText(String.valueOf(playerProfile.getEventsWonTotalCareer()));

            Integer percentage = playerProfile.getCareerGamesWonPercentage();
            final TextView percentageView = (TextView) rootView.findViewById(R.id.career_games_won_percentage_value);
            // A zero percentage hides the view instead of showing "0%"; a value of 57 shows "57%".
            // The pass, shot and duel percentages below follow the same rule.
            if (percentage == 0) {
                percentageView.setVisibility(View.GONE);
            } else {
                percentageView.setVisibility(View.VISIBLE);
                percentageView.setText(percentage + "%");
            }
        }

        if (playerSeasonStats != null) {
            ((TextView) rootView.findViewById(R.id.season_games_value))
                    .setText(String.valueOf(playerSeasonStats.getEventsPlayed()));
            ((TextView) rootView.findViewById(R.id.season_minutes_per_game_value))
                    .setText(String.valueOf(playerSeasonStats.getMinutesPerGame()));
            ((TextView) rootView.findViewById(R.id.season_distance_per_game_value))
                    .setText(String.format("%.1f", playerSeasonStats.getDistancePerGameInKilometers()));

            ((TextView) rootView.findViewById(R.id.season_substitutions_in_value))
                    .setText(String.valueOf(playerSeasonStats.getSubstitutionsIn()));
            ((TextView) rootView.findViewById(R.id.season_substitutions_out_value))
                    .setText(String.valueOf(playerSeasonStats.getSubstitutionsOut()));
            ((TextView) rootView.findViewById(R.id.season_balls_touched_value))
                    .setText(String.valueOf(playerSeasonStats.getBallsTouched()));

            ((TextView) rootView.findViewById(R.id.season_passes_played_value))
                    .setText(String.valueOf(playerSeasonStats.getPasses()));

            final TextView successfulPassesView = (TextView) rootView.findViewById(R.id.season_passes_successful_value);
            Integer        percentage           = playerSeasonStats.getPassAccuracyPercentage();
            if (percentage == 0) {
                successfulPassesView.setVisibility(View.GONE);
            } else {
                successfulPassesView.setVisibility(View.VISIBLE);
                successfulPassesView.setText(percentage + "%");
            }
        }
    }

    private void showOffenseStats(final PlayerProfile playerProfile, final PlayerSeasonStats statsForYear) {
        if (playerProfile != null) {
            ((TextView) rootView.findViewById(R.id.offense_career_goals))
                    .setText(String.valueOf(playerProfile.getScoreCareer()));
        }

        if (statsForYear != null) {
            ((TextView) rootView.findViewById(R.id.offense_season_goals))
                    .setText(String.valueOf(statsForYear.getScore()));
            ((TextView) rootView.findViewById(R.id.offense_season_shots))
                    .setText(String.valueOf(statsForYear.getShotsTotal()));

            final TextView offense_shot_accuracy_value = (TextView) rootView.findViewById(R.id.offense_shot_accuracy_value);
            Integer        percentage                  = statsForYear.getShotAccuracyPercentage();
            if (percentage == 0) {
                offense_shot_accuracy_value.setVisibility(View.GONE);
            } else {
                offense_shot_accuracy_value.setVisibility(View.VISIBLE);
                offense_shot_accuracy_value.setText(percentage + "%");
            }

            ((TextView) rootView.findViewById(R.id.offense_season_assists))
                    .setText(String.valueOf(statsForYear.getAssistsTotal()));
            ((TextView) rootView.findViewById(R.id.offense_season_left_foot))
                    .setText(String.valueOf(statsForYear.getGoalsLeftLeg()));
            ((TextView) rootView.findViewById(R.id.offense_season_right_foot))
                    .setText(String.valueOf(statsForYear.getGoalsRightLeg()));
            ((TextView) rootView.findViewById(R.id.offense_season_headers))
                    .setText(String.valueOf(statsForYear.getGoalsHead()));
            ((TextView) rootView.findViewById(R.id.offense_season_body))
                    .setText(String.valueOf(statsForYear.getGoalsOther()));
            ((TextView) rootView.findViewById(R.id.offense_season_penalty))
                    .setText(String.valueOf(statsForYear.getShotsPenaltyShotScored()));

            final TextView leftFootPercentageView = (TextView) rootView.findViewById(R.id.offense_season_goals_left_foot_percentage);
            final TextView rightFootPercentageView = (TextView) rootView.findViewById(R.id.offense_season_goals_right_foot_percentage);
            final TextView headPercentageView = (TextView) rootView.findViewById(R.id.offense_season_goals_head_percentage);
            final TextView bodyPercentageView = (TextView) rootView.findViewById(R.id.offense_season_goals_body_percentage);
            final TextView penaltyPercentageView = (TextView) rootView.findViewById(R.id.offense_season_goals_penalty_percentage);

            // A season with a score of 0 hides all five goal-type percentages. Otherwise each one
            // is shown as the stats object's value with a "%" suffix.
            if (statsForYear.getScore() == 0) {
                leftFootPercentageView.setVisibility(View.GONE);
                rightFootPercentageView.setVisibility(View.GONE);
                headPercentageView.setVisibility(View.GONE);
                bodyPercentageView.setVisibility(View.GONE);
                penaltyPercentageView.setVisibility(View.GONE);
            } else {
                leftFootPercentageView.setVisibility(View.VISIBLE);
                rightFootPercentageView.setVisibility(View.VISIBLE);
                headPercentageView.setVisibility(View.VISIBLE);
                bodyPercentageView.setVisibility(View.VISIBLE);
                penaltyPercentageView.setVisibility(View.VISIBLE);

                leftFootPercentageView.setText(statsForYear.getLeftFootPercentage() + "%");
                rightFootPercentageView.setText(statsForYear.getRightFootPercentage() + "%");
                headPercentageView.setText(statsForYear.getHeadPercentage() + "%");
                bodyPercentageView.setText(statsForYear.getBodyPercentage() + "%");
                penaltyPercentageView.setText(statsForYear.getPenaltyPercentage() + "%");
            }
        }
    }

    private void showDefenseStats(final PlayerSeasonStats statsForYear) {
        if (statsForYear != null) {
            // The goalkeeper block is only ever made visible here and its header text switched.
            // The duel, foul and card rows after this branch are filled for every player.
            if (goalkeeper) {
                rootView.findViewById(R.id.layout_player_profile_goalie).setVisibility(View.VISIBLE);

                ((TextView) rootView.findViewById(R.id.header_defense_text))
                        .setText(getResources().getString(R.string.player_comparison_career_defense_header_goalkeeper));

                ((TextView) rootView.findViewById(R.id.goalie_save_percentage))
                        .setText(String.format("%.1f", statsForYear.getSavePercentage()));
                ((TextView) rootView.findViewById(R.id.goalie_saves))
                        .setText(String.valueOf(statsForYear.getSaves()));
                ((TextView) rootView.findViewById(R.id.goalie_saves_penalty_shot))
                        .setText(String.valueOf(statsForYear.getSavesPenaltyShot()));
                ((TextView) rootView.findViewById(R.id.goalie_saves_extraordinary))
                        .setText(String.valueOf(statsForYear.getSavesExtraordinary()));
                ((TextView) rootView.findViewById(R.id.goalie_catches_punches_crosses))
                        .setText(String.valueOf(statsForYear.getCatchesPunchesCrosses()));
                ((TextView) rootView.findViewById(R.id.goalie_catches_punches_corners))
                        .setText(String.valueOf(statsForYear.getCatchesPunchesCorners()));
                ((TextView) rootView.findViewById(R.id.goalie_shutouts))
                        .setText(String.valueOf(statsForYear.getShutouts()));
                ((TextView) rootView.findViewById(R.id.goalie_goals_against))
                        .setText(String.valueOf(statsForYear.getGoalsAgainstTotal()));
                ((TextView) rootView.findViewById(R.id.goalie_punts_completed))
                        .setText(String.valueOf(statsForYear.getPuntCompleted()));
                ((TextView) rootView.findViewById(R.id.goalie_throws_completed))
                        .setText(String.valueOf(statsForYear.getThrowCompleted()));
            }

            ((TextView) rootView.findViewById(R.id.defense_duels_total_value))
                    .setText(String.valueOf(statsForYear.getDuelsTotal()));
            ((TextView) rootView.findViewById(R.id.defense_duels_won_value))
                    .setText(String.valueOf(statsForYear.getDuelsWon()));
            ((TextView) rootView.findViewById(R.id.defense_duels_lost_value))
                    .setText(String.valueOf(statsForYear.getDuelsLost()));
            final TextView duelsPercentageView = (TextView) rootView.findViewById(R.id.defense_duels_won_percentage_value);
            final Integer  percentage          = statsForYear.getDuelsWonPercentage();
            // As with the other percentages, zero hides the view rather than printing "0%".
            if (percentage == 0) {
                duelsPercentageView.setVisibility(View.GONE);
            } else {
                duelsPercentageView.setVisibility(View.VISIBLE);
                duelsPercentageView.setText(percentage + "%");
            }

            ((TextView) rootView.findViewById(R.id.defense_fouls_suffered_value))
                    .setText(String.valueOf(statsForYear.getFoulsSuffered()));
            ((TextView) rootView.findViewById(R.id.defense_fouls_commited_value))
                    .setText(String.valueOf(statsForYear.getFoulsCommited()));

            ((TextView) rootView.findViewById(R.id.defense_yellow_cards_value))
                    .setText(String.valueOf(statsForYear.getYellowCards()));
            ((TextView) rootView.findViewById(R.id.defense_red_cards_value))
                    .setText(String.valueOf(statsForYear.getRedCardEjections()));
            ((TextView) rootView.findViewById(R.id.defense_yellow_red_cards_value))
                    .setText(String.valueOf(statsForYear.getYellowRedCardEjections()));
        }
    }

    // shows the player comparison intro popup on the given view after a delay
    private void scheduleIntroTooltip(View view) {
        // The tooltip is scheduled only while the application's isPlayerComparison() returns
        // false; this is checked again on every onResume.
        if(!((RANApplication)getActivity().getApplicationContext()).isPlayerComparison()) {
            try {
                // A new Handler is made on each call, and the field keeps the latest one so that
                // onPause can clear it.
                handler = new Handler();
                // The popup appears 3000 ms later through IntroTooltipRunnable, unless onPause
                // removes the callback first.
                handler.postDelayed(new IntroTooltipRunnable(this, view), 3000);
            } catch (Exception ex) {
                ((DrawerBaseActivity)getActivity()).showSmallPopup(view,getString(R.string.player_comparison_intro_phone));
                Logger.logException("PlayerProfilePhoneFragment", ex);
            }
        }
    }


    private void loadPlayerTeam() {
        final Context applicationContext = getActivity().getApplicationContext();
        // The screen view is tracked once per onCreate, whether or not the team load below
        // succeeds.
        ScreenTracker.getInstance(applicationContext).trackScreen("Spielerprofil");
        try {
            // The result goes only to PlayerTeamCallback, which sends a tracking event; nothing on
            // screen depends on it.
            LocalDataSource.getInstance(applicationContext)
                           .loadModelAsync(playerId,
                                           PlayerWithTeam.class,
                                           new PlayerTeamCallback(this, applicationContext));
        } catch (DataException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }

    private void onHeaderClicked(View view) {
        // The title comes from the header's own text. A header without any TextView returns null
        // and is not tracked at all.
        String title = extractText(view);
        if (title != null) {
            Context context = getActivity().getApplicationContext();
            // For example, a header whose text is "Offensive" is tracked as the screen
            // "Spielerprofil Offensive".
            ScreenTracker.getInstance(context).trackScreen("Spielerprofil " + title);
            // With a cached player, the event is sent right away with the full name and the
            // section title.
            if (fullPlayer != null) {
                EventTracker.getInstance(getActivity().getApplicationContext())
                            .trackEvent("Spielerprofil Deeplink Subnavi",
                               "Spielername",
                               fullPlayer.getNameFull(),
                               "Titel",
                               title);
            } else if (playerId != null) {
                // Without a cached player, PlayerWithNameFull is loaded, and the title and context
                // are handed to PlayerDeeplinkCallback along with the fragment.
                try {
                    LocalDataSource.getInstance(context).loadModelAsync(playerId,
                                                                        PlayerWithNameFull.class,
                                                                        new PlayerDeeplinkCallback(this, context, title));
                } catch (DataException e) {
                    Logger.logException("RAN_MAGAZIN", e);
                }
            }
        }
    }

    // returns the text of the view itself or of its last TextView child
    public static String extractText(View view){
        final TextView title;
        TextView lastTextChild = null;
        if(view instanceof TextView){
            title = (TextView)view;
        } else {
            // A view that is not a TextView is cast to ViewGroup, so callers must pass one or the
            // other. Only direct children are scanned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View v = ((ViewGroup) view).getChildAt(i);
                if(v instanceof TextView){
                    // Each TextView child overwrites the previous one, so the last one wins:
                    // children ImageView, TextView "A", TextView "B" give "B".
                    lastTextChild = (TextView)v;
                }
            }
            title = lastTextChild;
        }
        if(title != null) {
            return title.getText().toString();
        } else {
            // No TextView found, and onHeaderClicked then skips all tracking.
            return null;
        }
    }

    final void openWidget() {

        Uri.Builder builder = new Uri.Builder();
        builder.scheme("widget");
        builder.authority(PlayerComparisonSelectFragment.class.getCanonicalName());
        builder.appendQueryParameter("playerLeft", playerId);
        Uri uri = builder.build();
        ((DrawerBaseActivity)getActivity()).openUri(uri);
    }

}
