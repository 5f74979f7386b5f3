/*
 * Hosts the player profile and comparison screen: a left panel with one player's details, and a
 * right frame swapped between an info fragment and a comparison fragment. onCreate reads the ids
 * and the display mode from the "uri" argument. onResume starts the profile load, whose callbacks
 * fill the left panel, create the comparison fragment and bind data; while that load is
 * outstanding, loadingProfiles blocks a second one. Selection changes arrive through
 * onPlayerSelected and SelectButtonClickListener, and onPause writes the ids back into the
 * arguments so that a recreated fragment starts from them.
 */
package com.allevo.ranmagazin.playercompare;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.adapters.PlayerSelectListener;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.CareerPhasePlayer;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.data.models.player.PlayerWithTeam;
import com.allevo.ranmagazin.teams.BaseFragment;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ImageHelper;
import com.allevo.ranmagazin.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import de.ran.ranmagazin.R;

/**
 * Left panel shows the chosen player; the right frame shows PlayerProfileInfoFragment in INFO and the
 * comparison fragment in COMPARISON and COMPARISON_SELECT. Player ids come from the "uri" argument
 * and are written back there.
 */
public class PlayerProfileFragment extends BaseFragment implements PlayerSelectListener, FragmentChangeListener {

    private final String            logTag               = "PlayerProfileFragment";
    /**
     * Created in showIntroTip; onPause removes its pending messages so the delayed tip does not
     * run after pausing.
     */
    private       Handler           handler;
    /**
     * Created eagerly, unlike comparisonFragment, so INFO mode can show it as early as onCreate.
     */
    PlayerProfileInfoFragment infoFragment         = new PlayerProfileInfoFragment();
    /**
     * Null until a load callback creates it, as the goalie or the field-player variant depending
     * on bothGoalkeepers.
     */
    PlayerComparisonFragment comparisonFragment;
    PlayerProfile            leftProfile;
    /**
     * True while a load issued by loadProfiles is outstanding; the two load callbacks reset it on
     * both success and error.
     */
    boolean loadingProfiles   = false;
    /**
     * Set only by the load callbacks; it decides which comparison variant is created and whether
     * that fragment is selectable.
     */
    boolean bothGoalkeepers   = false;
    View    leftPanel;
    Context context;
    View    selectButton;
    View rootView;
    /**
     * Holds INFO, COMPARISON or COMPARISON_SELECT; it is written here and by
     * SelectButtonClickListener, and read by the load callbacks.
     */
    PlayerProfileTab displayMode;
    String leftPlayerId;
    /**
     * Null means the single-player INFO layout; a non-null value makes a comparison pair with
     * leftPlayerId.
     */
    String rightPlayerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read before loadPlayerTeams runs, because that method needs both ids.
        readArguments();
        loadPlayerTeams();
    }

    @Override
    public void onFragmentChanged(Fragment fragment) {
        // Only the comparison fragment needs the current mode and, if it has already been loaded,
        // the left profile.
        if (fragment == comparisonFragment) {
            comparisonFragment.applyMode(displayMode);
            if (leftProfile != null) {
                comparisonFragment.bindProfile(leftProfile);
            }
        }

        // In these two modes the reload is how a newly shown comparison fragment gets its data
        // bound, as TwoPlayerLoadCallback relies on; COMPARISON_SELECT starts no load.
        if (displayMode == PlayerProfileTab.COMPARISON || displayMode == PlayerProfileTab.INFO) {
            loadProfiles();
        }
    }

    @Override
    public void onPlayerSelected(String onlyChangeId) {
        //Hide keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // A failure to hide the keyboard is logged and does not stop the selection.
        try {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            Logger.logException(logTag, e);
        }

        // Null clears the right player; any other value becomes the comparison partner of the left
        // player.
        rightPlayerId = onlyChangeId;

        if (rightPlayerId != null) {
            displayMode = PlayerProfileTab.COMPARISON;
            // Requires comparisonFragment to be non-null, which means a profile load must have
            // completed before a player is picked.
            comparisonFragment.applyMode(displayMode);
            ImageButton selectButton = (ImageButton) leftPanel.findViewById(R.id.button_select_player);
            selectButton.setImageResource(R.drawable.ic_remove_player);
            loadProfiles();
        } else {
            displayMode = PlayerProfileTab.INFO;
            ImageButton selectButton = (ImageButton) leftPanel.findViewById(R.id.button_select_player);
            selectButton.setImageResource(R.drawable.ic_add_player);
            // No reload happens here: the left profile is unchanged, and only the right frame
            // switches back to the info fragment.
            showRightFragment();
        }

        // Reissued with the new ids so that tracking sees the new pair or the single player.
        loadPlayerTeams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_player_profile, container, false);

        leftPanel = rootView.findViewById(R.id.player_profile_left);
        ImageButton select_player = (ImageButton) leftPanel.findViewById(R.id.button_select_player);
        selectButton = select_player;
        // Restores the remove icon when the view is recreated in COMPARISON mode; other modes keep
        // the icon from the layout.
        if (displayMode == PlayerProfileTab.COMPARISON) {
            select_player.setImageResource(R.drawable.ic_remove_player);
        }

        leftPanel.findViewById(R.id.button_close).setOnClickListener(
                new CloseButtonClickListener(this));

        select_player.setOnClickListener(new SelectButtonClickListener(this, select_player));

        // Activity context used for loads and inflation; because it is set here, every method
        // using it needs the view to have been created.
        context = getActivity();

        return rootView;
    }

    private void showIntroTip(View anchorView) {
        RANApplication app = (RANApplication) context.getApplicationContext();
        // The tip is shown only until SelectButtonClickListener sets the application's
        // player-comparison flag.
        if (!app.isPlayerComparison()) {
            try {
                // The tip appears 3000 ms after this call; if setting up the delay throws, the
                // catch block shows the tip immediately instead.
                handler = new Handler();
                handler.postDelayed(new IntroTipRunnable(this, anchorView), 3000);
            } catch (Exception e) {
                ((DrawerBaseActivity) getActivity()).showSmallPopup(anchorView, getString(R.string.player_comparison_intro));
                Logger.logException(logTag, e);
            }
        }
    }

    /**
     * True once a load has found a goalkeeper (single load) or two goalkeepers (pair load).
     */
    public boolean isGoalkeeperPair() {
        return bothGoalkeepers;
    }

    /**
     * Renders the same way as PlayerInfoFragment.fillProfile, but the field views come from
     * panelView while the portrait and the index value are looked up in rootView.
     */
    void fillProfile(View panelView, PlayerProfile profile) {
        SimpleDateFormat sdf = new SimpleDateFormat("d. LLLL y", Locale.GERMAN);

        ImageHelper.loadPlayerScoreImage((ImageView) rootView.findViewById(R.id.image_player), context, 150,
                                         profile.getId(), profile.getCurrentIndexRank(), false);
        String ran_score = profile.getCurrentIndexRank() != 0f ? AppUtils.formatScore(profile.getCurrentIndexRank()) : "-";
        ((TextView) rootView.findViewById(R.id.player_ran_index_value)).setText(ran_score);

        // A shirt number of "0" leaves the existing text in place.
        if (!profile.getUniformNumber().equals("0")) {
            ((TextView) panelView.findViewById(R.id.player_number)).setText(profile.getUniformNumber());
        }

        ((TextView) panelView.findViewById(R.id.player_first_name)).setText(profile.getNameFirst());
        ((TextView) panelView.findViewById(R.id.player_last_name)).setText(profile.getNameLast());

        String date = sdf.format(profile.getDateOfBirth());
        ((TextView) panelView.findViewById(R.id.player_date_of_birth_value)).setText(date);
        ((TextView) panelView.findViewById(R.id.player_nationality_value)).setText(profile.getNationality());

        ((TextView) panelView.findViewById(R.id.player_height_value)).setText(profile.getHeight() + " cm");
        ((TextView) panelView.findViewById(R.id.player_weight_value)).setText(profile.getWeight() + " kg");
        ((TextView) panelView.findViewById(R.id.player_team_value)).setText(profile.getTeam().getNameFull());

        if (profile.getCareerPhases().size() > 0) {
            // Sorts the profile's list in place, descending, so element 0 supplies the "in team
            // since" date.
            Collections.sort(profile.getCareerPhases(), Collections.reverseOrder());
            String sinceDate = sdf.format(profile.getCareerPhases().get(0).getStartDate());
            ((TextView) panelView.findViewById(R.id.player_in_team_since_value)).setText(sinceDate);

            LinearLayout careerPhaseLayout = (LinearLayout) panelView.findViewById(R.id.career_phase_layout);
            // Cleared so that each call replaces the career rows instead of appending to them.
            careerPhaseLayout.removeAllViews();

            List<CareerPhasePlayer> phasesPlayer = new ArrayList<>(profile.getCareerPhases());
            Collections.sort(phasesPlayer);
            Collections.reverse(phasesPlayer);
            for (int i = 0; i < phasesPlayer.size(); i++) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View view = layoutInflater.inflate(R.layout.view_career_phase_item, careerPhaseLayout, false);

                ((TextView) view.findViewById(R.id.text_view_career_phase_team)).setText(
                        phasesPlayer.get(i).getTeamName());
                TextView tw = (TextView) view.findViewById(R.id.text_view_career_phase_dates);
                if (phasesPlayer.get(i).getEndDate() != null) {
                    tw.setText(sdf.format(phasesPlayer.get(i).getStartDate()) + " bis " +
                               sdf.format(phasesPlayer.get(i).getEndDate()));
                } else {
                    tw.setText(sdf.format(phasesPlayer.get(i).getStartDate()) + " bis heute");
                }
                careerPhaseLayout.addView(view);
            }
        }
    }

    /**
     * Does nothing while a load is outstanding. With a right id, it fetches both PlayerProfile
     * rows in one pair query handled by TwoPlayerLoadCallback; otherwise it loads only the left
     * profile into SinglePlayerLoadCallback.
     */
    private void loadProfiles() {
        if (!loadingProfiles) {
            try {
                Logger.logWarn("RAN_MAGAZIN", leftPlayerId + ", " + rightPlayerId);
                if (rightPlayerId != null) {
                    List<Pair<String, Class>> pairs = new ArrayList<>();
                    pairs.add(new Pair<>(leftPlayerId, PlayerProfile.class));
                    pairs.add(new Pair<>(rightPlayerId, PlayerProfile.class));
                    // Set before the async call so that a second call, for example onResume
                    // followed by onFragmentChanged, does not start a parallel load.
                    loadingProfiles = true;
                    LocalDataSource.getInstance(context).queryPairsAsync(pairs, new TwoPlayerLoadCallback(this));
                } else {
                    loadingProfiles = true;
                    LocalDataSource.getInstance(context).loadModelAsync(leftPlayerId, PlayerProfile.class,
                                                                        new SinglePlayerLoadCallback(this));
                }
            } catch (DataException e) {
                Logger.logException("RAN_MAGAZIN", e);
            }
        }
    }

    /**
     * Mirrors loadProfiles but with PlayerWithTeam models: a pair result goes to analytics
     * tracking and a single result to PlayerProfileCallback. There is no in-flight guard, so every
     * call issues a query.
     */
    private void loadPlayerTeams() {
        // getActivity() must be non-null here, so this method only works while the fragment is
        // attached.
        final Context applicationContext = getActivity().getApplicationContext();
        try {
            if (rightPlayerId != null) {
                List<Pair<String, Class>> pairs = new ArrayList<>();
                Class jclass = PlayerWithTeam.class;
                pairs.add(new Pair<>(leftPlayerId, jclass));
                pairs.add(new Pair<>(rightPlayerId, jclass));
                LocalDataSource.getInstance(context).queryPairsAsync(pairs, new ComparisonTrackingCallback(this,
                                                                                                           applicationContext));
            } else {
                LocalDataSource.getInstance(context).loadModelAsync(leftPlayerId, PlayerWithTeam.class,
                                                                    new PlayerProfileCallback(this, applicationContext));
            }
        } catch (DataException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }

    private void readArguments() {
        // Requires a "uri" argument carrying playerLeft; playerRight is optional.
        Uri uri = getArguments().getParcelable("uri");
        leftPlayerId = uri.getQueryParameter("playerLeft");
        rightPlayerId = null;

        if (uri.getQueryParameterNames().contains("playerRight")) {
            rightPlayerId = uri.getQueryParameter("playerRight");
        }

        if (rightPlayerId == null) {
            displayMode = PlayerProfileTab.INFO;
        } else {
            displayMode = PlayerProfileTab.COMPARISON;
        }

        // comparisonFragment is still null at this point, so only INFO mode changes the right
        // frame; a COMPARISON start waits for TwoPlayerLoadCallback to show the comparison
        // fragment.
        showRightFragment();
    }

    /**
     * COMPARISON_SELECT shows the comparison fragment too; any other mode, or a comparison fragment
     * that no profile load has created yet, leaves the frame unchanged.
     */
    final void showRightFragment() {
        if (displayMode == PlayerProfileTab.INFO) {
            replaceRightFragment(infoFragment);
        } else if (comparisonFragment != null
                && (displayMode == PlayerProfileTab.COMPARISON || displayMode == PlayerProfileTab.COMPARISON_SELECT)) {
            replaceRightFragment(comparisonFragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts or re-runs the profile load on every resume, then schedules the intro tip.
        loadProfiles();
        showIntroTip(selectButton);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((DrawerBaseActivity) getActivity()).dismissPopup();
        // Saving here lets a recreated fragment reload the current pair, including a swap made by
        // SelectButtonClickListener.
        saveStateToArguments();
        if (handler != null) { handler.removeCallbacksAndMessages(null); }
    }

    private void saveStateToArguments() {
        // Rebuilds the argument from the current ids; a null rightPlayerId is passed to
        // buildWidgetUri as it is.
        Uri uri = AppUtils.buildWidgetUri(leftPlayerId, rightPlayerId, PlayerProfileFragment.class);
        getArguments().putParcelable("uri", uri);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the child fragment manager, so the swap happens inside this fragment; commit is
     * asynchronous, so the new fragment's view does not exist right after this call.
     */
    public void replaceRightFragment(Fragment fr) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.player_profile_right_frame, fr);
        transaction.commit();
    }
}
