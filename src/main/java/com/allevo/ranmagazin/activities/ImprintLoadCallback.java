/*
 * Receives the collection loaded at startup and asks its imprint to refresh in de_DE, with a
 * LoadingImprintPageCallback for the result. Any branch that cannot continue the refresh hands
 * control back to the activity through waitAndProceed.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.fivecms.error.ContextMissingException;
import com.allevo.fivecms.models.Collection;
import com.allevo.ranmagazin.data.CollectionCallback;

class ImprintLoadCallback implements CollectionCallback<Collection> {

    final LoadingActivity activity;

    ImprintLoadCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCollectionLoaded(Collection collection) {
        try {
            // If the context is missing, the refresh is skipped and loading still proceeds.
            collection.getImprint().update(activity.getApplicationContext(), "de_DE", new LoadingImprintPageCallback(this));
        } catch (ContextMissingException e) {
            activity.waitAndProceed();
        }
    }

    /**
     * Without a collection the imprint update is skipped and loading continues anyway.
     */
    @Override
    public void onCollectionError(Exception e) {
        activity.waitAndProceed();
    }
}
