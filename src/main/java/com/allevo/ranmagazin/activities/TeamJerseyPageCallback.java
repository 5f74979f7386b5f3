/*
 * Handles the download of the jersey page for TeamActivity: on success the map of jersey URLs is
 * handed to a newly started HomeAwayLoadThread, and on failure the error is logged and a
 * RefreshCounterRunnable is posted to the UI thread.
 */
package com.allevo.ranmagazin.activities;

import android.content.Context;

import com.allevo.fivecms.api.PageDownloadCallback;
import com.allevo.fivecms.error.PageException;
import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.util.Logger;

import java.util.HashMap;

class TeamJerseyPageCallback implements PageDownloadCallback {

    final TeamActivity activity;
    final Context context;

    TeamJerseyPageCallback(final TeamActivity teamActivity, final Context firstActivity) {
        this.activity = teamActivity;
        this.context = firstActivity;
    }

    @Override
    public void success(Page downloadedPage) {
        HashMap<String, String> jerseys = downloadedPage.getJerseyUrls();

        new HomeAwayLoadThread(this, jerseys).start();
    }

    @Override
    public void failure(PageException e) {
        Logger.logException("EXAMPLE_APP", e);
        activity.runOnUiThread(new RefreshCounterRunnable(this));
    }

    @Override
    public void progress(Float progress) {
    }

}
