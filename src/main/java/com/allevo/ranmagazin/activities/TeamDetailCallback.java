package com.allevo.ranmagazin.activities;

import com.allevo.ranmagazin.data.DataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.team.TeamForTeamsActivity;
import com.allevo.ranmagazin.util.Logger;

class TeamDetailCallback implements DataCallback {

    final TeamActivity activity;

    TeamDetailCallback(final TeamActivity teamActivity) {
        this.activity = teamActivity;
    }

    @Override
    public void onSuccess(Object item) {
        // The team is set before loadCollection so that the handler sees it.
        activity.setTeam((TeamForTeamsActivity) item);
        activity.loadCollection();
    }

    @Override
    public void onError(DataException exception) {
        Logger.logException("EXAMPLE_APP", exception);
        // finish() only requests the close, so openMagazine still runs on this instance.
        activity.finish();
        activity.openMagazine();
    }

}
