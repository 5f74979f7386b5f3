/*
 * Stores the loaded team on TeamActivity and, if the overview fragment already exists, tells it to
 * update its content; errors are ignored, leaving the previous team in place.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.DataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.team.TeamForTeamsActivity;

class TeamForTeamsCallback implements DataCallback {

    final TeamActivity activity;

    TeamForTeamsCallback(final TeamActivity teamActivity) {
        this.activity = teamActivity;
    }

    @Override
    public void onError(DataException exception) {
    }

    @Override
    public void onSuccess(Object item) {
        activity.setTeam((TeamForTeamsActivity) item);
        if (activity.overviewFragment != null) {
            activity.overviewFragment.updateContent();
        }
    }

}
