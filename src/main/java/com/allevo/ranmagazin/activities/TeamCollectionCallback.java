/*
 * Continues loading the team screen once its content collection arrives: the collection is stored
 * on TeamActivity and the stories page for the current team is requested; on error the screen is
 * closed and the magazine opened instead.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.fivecms.models.Collection;
import com.allevo.ranmagazin.data.CollectionCallback;
import com.allevo.ranmagazin.util.Logger;

class TeamCollectionCallback implements CollectionCallback<Collection> {

    final TeamActivity activity;

    TeamCollectionCallback(final TeamActivity teamActivity) {
        this.activity = teamActivity;
    }

    @Override
    public void onCollectionLoaded(Collection result) {
        activity.collection = result;
        activity.loadStoriesPage(activity.teamId, result);
    }

    @Override
    public void onCollectionError(Exception e) {
        Logger.logException("EXAMPLE_APP", e);
        activity.finish();
        activity.openMagazine();
    }

}
