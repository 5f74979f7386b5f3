/*
 * Shows a coach profile whose id comes from the "coach" query parameter of a "uri" argument.
 * onCreateView inflates the layout, wires the close button and list views, and starts an
 * asynchronous load through LocalDataSource. CoachProfileCallback later calls showProfile, which
 * fills the text fields, sorts the career phases and filters the team's awards against the current
 * phase. Because the data arrives after onCreateView has returned, the fragment keeps the root
 * view and both list views in fields for showProfile to use.
 */
package com.allevo.ranmagazin.teams;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.adapters.CoachCareerAdapter;
import com.allevo.ranmagazin.adapters.TeamAwardsAdapter;
import com.allevo.ranmagazin.tracking.ScreenTracker;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.CareerPhaseCoach;
import com.allevo.ranmagazin.data.models.CoachProfile;
import com.allevo.ranmagazin.data.models.team.TeamAward;
import com.allevo.ranmagazin.util.HeaderSectionsController;
import com.allevo.ranmagazin.util.ImageHelper;
import com.allevo.ranmagazin.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import de.ran.ranmagazin.R;

public class CoachProfileFragment extends Fragment {

    /**
     * Kept because showProfile runs later from the callback and looks up every view through this
     * root.
     */
    View rootView;
    ListView careerListView;
    ListView awardsListView;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_coach_profile, container, false);

        // Enable close button
        View closeButton = rootView.findViewById(R.id.button_close);
        closeButton.setOnClickListener(new CoachCloseListener(this));

        // Both lists are looked up before loadProfile starts, so they are set whenever the
        // callback arrives.
        careerListView = (ListView) rootView.findViewById(R.id.coach_career_listview);
        awardsListView = (ListView) rootView.findViewById(R.id.coach_awards_listview);

        // load profile
        loadProfile();

        // Track
        ScreenTracker.getInstance(getActivity().getApplicationContext()).trackScreen("Trainerprofil");

        return rootView;
    }

    /**
     * Null arguments, a missing "uri" parcelable or a missing "coach" parameter are not checked:
     * the first two throw here, and a null id goes on to the data source.
     */
    private void loadProfile() {
        String id;

        Bundle arguments = getArguments();
        Uri uri = arguments.getParcelable("uri");
        id = uri.getQueryParameter("coach");
        fetchProfile(id);
    }

    /**
     * A DataException thrown while starting the load is only logged; no callback follows, so the
     * screen stays unfilled.
     */
    private void fetchProfile(String id) {
        try {
            LocalDataSource.getInstance(getActivity().getApplicationContext()).loadModelAsync(id, CoachProfile.class, new CoachProfileCallback(this));
        } catch (DataException e) {
            Logger.logException("RAN_MAGAZIN", e);
        }
    }

    /**
     * Called from CoachProfileCallback once the profile is loaded; it reads every view through
     * rootView.
     */
    void showProfile(CoachProfile profile){
        // Formats as the day, a dot, the full standalone German month name and the year.
        SimpleDateFormat sdf = new SimpleDateFormat("d. LLLL y", Locale.GERMAN);
        ImageView imageCoach = (ImageView) rootView.findViewById(R.id.image_coach);
        ImageHelper.loadPlayerScoreImage(imageCoach, getActivity(), 150, profile.getId(), -1);

        TextView coachFullName = (TextView) rootView.findViewById(R.id.coach_full_name);
        coachFullName.setText(profile.getNameFull());

        String position = "";
        // Only the exact string "coach" gives the head coach label; every other value, including
        // unknown ones, is shown as assistant coach.
        switch (profile.getPosition().getPosition()){
            case "coach":
                position = "Head Coach - ";
                break;
            default:
                position = "Assistant Coach - ";
        }
        TextView positionAndTeam = (TextView) rootView.findViewById(R.id.coach_position_and_team);
        positionAndTeam.setText(position + profile.getTeam().getNameFull());

        TextView firstName = (TextView) rootView.findViewById(R.id.coach_first_name_value);
        firstName.setText(profile.getNameFirst());

        TextView lastName = (TextView) rootView.findViewById(R.id.coach_last_name_value);
        lastName.setText(profile.getNameLast());

        TextView dateOfBirth = (TextView) rootView.findViewById(R.id.coach_date_of_birth_value);
        dateOfBirth.setText(sdf.format(profile.getDateOfBirth()));

        TextView nationality = (TextView) rootView.findViewById(R.id.coach_nationality_value);
        nationality.setText(profile.getNationality());

        // Height and weight are written only when present and positive; otherwise the views keep
        // the text from the layout.
        if (profile.getHeight() != null && profile.getHeight() > 0){
            TextView height = (TextView) rootView.findViewById(R.id.coach_height_value);
            height.setText(String.valueOf(profile.getHeight()));
        }

        if (profile.getWeight() != null && profile.getWeight() > 0){
            TextView weight = (TextView) rootView.findViewById(R.id.coach_weight_value);
            weight.setText(String.valueOf(profile.getWeight()));
        }

        List<TeamAward> awards = new ArrayList<>();
        // With no career phases nothing below runs, so the in-team-since field, both lists and the
        // awards title stay as laid out.
        if (profile.getCareerPhases().size() > 0){

            // Sorts the profile's own list in place, in reverse natural order, so index 0 is the
            // phase that compares greatest and is treated as current; the career adapter later
            // receives this same sorted list.
            Collections.sort(profile.getCareerPhases(), Collections.reverseOrder());
            CareerPhaseCoach currentCareerPhase = profile.getCareerPhases().get(0);
            String currentCareerPhaseStartDate = sdf.format(currentCareerPhase.getStartDate());
            TextView inTeamSince = (TextView) rootView.findViewById(R.id.coach_in_team_since_value);
            inTeamSince.setText(currentCareerPhaseStartDate);


            // One Calendar is reused for every award. An award dated in year N gets a cutoff in
            // June of year N+1, keeping the award's day and time. The award is kept only if the
            // current phase started before that cutoff.
            Calendar nextSeason = Calendar.getInstance();
            for (TeamAward award : profile.getTeam().getAwards()){
                nextSeason.setTime(award.getYear());
                // Add one year to the end date of the season
                nextSeason.set(Calendar.YEAR, nextSeason.get(Calendar.YEAR) + 1);
                nextSeason.set(Calendar.MONTH, Calendar.JUNE);
                if (currentCareerPhase.getStartDate().before(nextSeason.getTime())){
                    awards.add(award);
                }
            }
            // The kept awards are shown in reverse natural order of TeamAward.
            Collections.sort(awards, Collections.reverseOrder());

            // Fill Career List View
            CoachCareerAdapter adapter = new CoachCareerAdapter(getActivity(), profile.getCareerPhases());
            careerListView.setAdapter(adapter);

            // Fill Awards List View
            TeamAwardsAdapter teamAwardsAdapter = new TeamAwardsAdapter(getActivity(), awards);
            awardsListView.setAdapter(teamAwardsAdapter);

            // Tablets name the current phase's team in the awards title, upper-cased with German
            // rules. On phones the title keeps its layout text, and a HeaderSectionsController is
            // built over the root view.
            if (((DrawerBaseActivity) getActivity()).isTablet()) {
                final TextView coachPlayerStats = (TextView) rootView.findViewById(R.id.coach_awards_title);
                final String awardsTitle = "ERFOLGE MIT " + currentCareerPhase.getTeamName().toUpperCase(Locale.GERMAN);
                coachPlayerStats.setText(awardsTitle);
            } else {
                HeaderSectionsController headerSectionsController = new HeaderSectionsController(this.rootView);
            }

        }
    }
}
