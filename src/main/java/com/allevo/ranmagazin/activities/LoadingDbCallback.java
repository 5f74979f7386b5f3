/*
 * Handles the outcome of the database download during loading. A downloaded or fallback database
 * is installed into the shared LocalDataSource, followed by registerGcm and the unlocked-players
 * load. With no database at all, the activity is told loading is complete.
 */
package com.allevo.ranmagazin.activities;

import android.database.sqlite.SQLiteDatabase;

import com.allevo.fivecms.api.DBDownloadCallback;
import com.allevo.fivecms.error.DownloadException;
import com.allevo.ranmagazin.data.LocalDataSource;
import com.allevo.ranmagazin.util.Logger;

class LoadingDbCallback implements DBDownloadCallback {

    final LoadingActivity activity;

    LoadingDbCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void progress(Float f) {

    }

    @Override
    public void failure(SQLiteDatabase db, DownloadException e) {
        Logger.logWarn("RAN_MAGAZIN", "Error loading db from server: " + e.getMessage());
        // load existing db if existing
        if (db != null) {
            LocalDataSource.getInstance(activity.getApplicationContext()).setDatabase(db);
            activity.registerGcm();
            Logger.logWarn("RAN_MAGAZIN", "Loaded local database.");
            activity.loadUnlockedPlayers();
        } else {
            // Nothing usable exists, so player loading and registerGcm are skipped.
            activity.onLoadingComplete();
        }
    }

    @Override
    public void success(SQLiteDatabase db) {
        LocalDataSource.getInstance(activity.getApplicationContext()).setDatabase(db);
        activity.registerGcm();
        activity.loadUnlockedPlayers();
    }
}
