package com.allevo.ranmagazin.data;

import android.database.sqlite.SQLiteDatabase;

import com.allevo.fivecms.api.DBDownloadCallback;
import com.allevo.fivecms.error.DownloadException;
import com.allevo.ranmagazin.util.Logger;

/**
 * Puts a downloaded database, or the older copy a failed download hands back, into the data source
 * and tells the listener, which may be null, whether a database is there.
 */
class DbLoadListener implements DBDownloadCallback {
    final LocalDataSource source;
    final BoolCallback listener;

    DbLoadListener(LocalDataSource source, BoolCallback listener) {
        this.source = source;
        this.listener = listener;
    }

    @Override
    public void progress(Float progress) {
    }

    @Override
    public void success(SQLiteDatabase db) {
        source.setDatabase(db);
        report(true);
    }

    @Override
    public void failure(SQLiteDatabase db, DownloadException exception) {
        Logger.logWarn("RAN_MAGAZIN", "Error loading db from server: " + exception.getMessage());
        if (db != null) {
            source.setDatabase(db);
        }
        report(db != null);
    }

    private void report(boolean result) {
        if (listener != null) {
            listener.onBoolResult(result);
        }
    }
}
