package com.allevo.ranmagazin.teams;

import com.allevo.ranmagazin.activities.TeamActivity;
import com.allevo.ranmagazin.data.models.team.TeamForTeamsActivity;
import com.allevo.ranmagazin.util.AppUtils;
import com.allevo.ranmagazin.util.Logger;

/**
 * Subclasses call ensureDataAvailability before they touch team, and they stop using it when it
 * returns false.
 */
public abstract class TeamDataFragment extends BaseFragment {

    protected TeamForTeamsActivity team;

    /**
     * Checks whether data is available; otherwise closes the activity and reopens the team.
     *
     * @return true if all necessary objects are available
     */
    protected boolean ensureDataAvailability() {
        if (team == null) {
            Logger.logWarn("TeamActivity", "fetching team data again is required");
            // When the field has been cleared, the team is first taken again from the host
            // TeamActivity.
            team = ((TeamActivity) getActivity()).getTeam();
        }
        // On failure the host is finished and the same team id is reopened, so the caller must not
        // continue building its view.
        if (team == null || !isDataAvailable()) {
            TeamActivity teamActivity = (TeamActivity) getActivity();
            teamActivity.finish();
            AppUtils.openTeam(teamActivity, teamActivity.getTeamId());
            Logger.logVerbose("TeamActivity", "ensureDataAvailability was NOT successful in " + this.getClass().getSimpleName());
            return false;
        } else {
            Logger.logWarn("TeamActivity", "ensureDataAvailability was successful in " + this.getClass().getSimpleName());
            return true;
        }
    }

    /**
     * Implement pattern by checking all required model objects
     *
     * @return true if all the model objects are still available
     */
    protected abstract boolean isDataAvailable();
}
