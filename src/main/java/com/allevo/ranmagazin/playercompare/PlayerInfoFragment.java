/*
 * Fills the right-hand info panel with one player's profile: portrait with score, index value,
 * shirt number, names, birth date, nationality, height, weight, team and a list of career phases.
 * The host PlayerProfileFragment is found as the grandparent, and the button on this panel clears
 * the right player through it. fillProfile looks up every view through rootView, so onCreateView
 * must have run first.
 */
package com.allevo.ranmagazin.playercompare;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevo.ranmagazin.data.models.CareerPhasePlayer;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.ImageHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import de.ran.ranmagazin.R;

public class PlayerInfoFragment extends Fragment {

    View                  rootView;
    PlayerProfileFragment profileFragment;
    Context               context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_player_comparison_info, container, false);
        // The grandparent cast assumes this fragment sits in a container fragment that is itself
        // placed inside PlayerProfileFragment.
        profileFragment = (PlayerProfileFragment) getParentFragment().getParentFragment();

        // The click calls onPlayerSelected(null) on the host, which switches it back to INFO mode.
        rootView.findViewById(R.id.button_select_player_right).setOnClickListener(new RightPlayerClickListener(this));

        context = getActivity();

        return rootView;
    }

    public void fillProfile(PlayerProfile profile) {
        // Formats with German full month names; for example, 3 March 1990 becomes "3. März 1990".
        SimpleDateFormat sdf = new SimpleDateFormat("d. LLLL y", Locale.GERMAN);

        ImageHelper.loadPlayerScoreImage((ImageView) rootView.findViewById(R.id.image_player), context, 150,
                                         profile.getId(), profile.getCurrentIndexRank(), false);
        // An index of exactly 0 counts as no value and shows "-".
        String ran_score = profile.getCurrentIndexRank() != 0f ? AppUtils.formatScore(profile.getCurrentIndexRank()) : "-";
        ((TextView) rootView.findViewById(R.id.player_ran_index_value)).setText(ran_score);

        // A shirt number of "0" leaves whatever text the view already has.
        if (!profile.getUniformNumber().equals("0")) {
            ((TextView) rootView.findViewById(R.id.player_number)).setText(profile.getUniformNumber());
        }

        ((TextView) rootView.findViewById(R.id.player_first_name)).setText(profile.getNameFirst());
        ((TextView) rootView.findViewById(R.id.player_last_name)).setText(profile.getNameLast());

        String date = sdf.format(profile.getDateOfBirth());
        ((TextView) rootView.findViewById(R.id.player_date_of_birth_value)).setText(date);
        ((TextView) rootView.findViewById(R.id.player_nationality_value)).setText(profile.getNationality());

        ((TextView) rootView.findViewById(R.id.player_height_value)).setText(profile.getHeight() + " cm");
        ((TextView) rootView.findViewById(R.id.player_weight_value)).setText(profile.getWeight() + " kg");
        ((TextView) rootView.findViewById(R.id.player_team_value)).setText(profile.getTeam().getNameFull());

        if (profile.getCareerPhases().size() > 0) {
            // Sorts the profile's own list in place, descending by CareerPhasePlayer's natural
            // order, so element 0 supplies the "in team since" date.
            Collections.sort(profile.getCareerPhases(), Collections.reverseOrder());
            String sinceDate = sdf.format(profile.getCareerPhases().get(0).getStartDate());
            ((TextView) rootView.findViewById(R.id.player_in_team_since_value)).setText(sinceDate);

            LinearLayout careerPhaseLayout = (LinearLayout) rootView.findViewById(R.id.career_phase_layout);
            // Cleared first so that repeated calls replace the rows instead of appending to them.
            careerPhaseLayout.removeAllViews();

            // This is a separate copy, sorted ascending and then reversed, so the rows are listed
            // in descending order as well.
            List<CareerPhasePlayer> phasesPlayer = new ArrayList<>(profile.getCareerPhases());
            Collections.sort(phasesPlayer);
            Collections.reverse(phasesPlayer);
            for (int i = 0; i < phasesPlayer.size(); i++) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                View view = layoutInflater.inflate(R.layout.view_career_phase_item, careerPhaseLayout, false);

                ((TextView) view.findViewById(R.id.text_view_career_phase_team)).setText(phasesPlayer.get(i).getTeamName());
                TextView tw = (TextView) view.findViewById(R.id.text_view_career_phase_dates);
                if (phasesPlayer.get(i).getEndDate() != null) {
                    tw.setText(sdf.format(phasesPlayer.get(i).getStartDate()) + " bis " +
                               sdf.format(phasesPlayer.get(i).getEndDate()));
                } else {
                    // A phase with no end date is shown as still running, with "bis heute" after
                    // its start date.
                    tw.setText(sdf.format(phasesPlayer.get(i).getStartDate()) + " bis heute");
                }
                careerPhaseLayout.addView(view);
            }
        }
    }
}
