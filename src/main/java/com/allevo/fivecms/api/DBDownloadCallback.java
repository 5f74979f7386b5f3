/*
 * Receives download progress and the outcome. On failure it may still get an older readable
 * database, or null.
 */
package com.allevo.fivecms.api;

import android.database.sqlite.SQLiteDatabase;

import com.allevo.fivecms.error.DownloadException;

public interface DBDownloadCallback
{
    void progress(Float progress);

    void success(SQLiteDatabase db);

    void failure(SQLiteDatabase db, DownloadException exception);
}
