/*
 * Receives the imprint page download result and, on both success and failure, calls waitAndProceed
 * on the activity reached through the parent ImprintLoadCallback, so a missing imprint never
 * blocks loading.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.fivecms.api.PageDownloadCallback;
import com.allevo.fivecms.error.PageException;
import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.util.Logger;

class LoadingImprintPageCallback implements PageDownloadCallback {

    final ImprintLoadCallback parent;

    LoadingImprintPageCallback(ImprintLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void progress(Float aFloat) {

    }

    @Override
    public void failure(PageException e) {
        // go on even if the imprint page could not be loaded
        Logger.logException("RAN_MAGAZIN", e);
        parent.activity.waitAndProceed();


    }

    @Override
    public void success(Page page) {
        // The downloaded page itself is not used here.
        parent.activity.waitAndProceed();

    }
}
