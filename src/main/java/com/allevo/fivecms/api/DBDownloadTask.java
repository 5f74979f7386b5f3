/*
 * Background task that refreshes the local SQLite database. It first asks the server for the
 * latest export date and reuses the current file when that date matches the recorded one.
 * Otherwise it downloads a zip into the temp directory, unpacks it, test-opens the result and only
 * then moves it over the old file. Progress and the outcome reach DBDownloadCallback on the UI
 * thread. When no new database is opened, the older one, if it can still be read, is passed along
 * with the reason.
 */
package com.allevo.fivecms.api;

import android.content.Context;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.allevo.fivecms.error.DownloadException;
import com.allevo.fivecms.util.FileDownloader;
import com.allevo.fivecms.util.Logger;
import com.allevo.fivecms.util.ProgressListener;
import com.allevo.fivecms.util.RequestSigner;
import com.allevo.fivecms.util.ZipExtractor;

import java.io.File;
import java.io.IOException;

public class DBDownloadTask extends AsyncTask<Object, Float, SQLiteDatabase>
{
  /**
   * Set in doInBackground and read later on the UI thread by onProgressUpdate and onPostExecute.
   */
  DBDownloadCallback callback;
  String errorMessage = null;
  /**
   * An older database handed to the callback on failure. It stays null when no readable file
   * exists.
   */
  SQLiteDatabase backupDB = null;

  @Override
  protected SQLiteDatabase doInBackground(Object... params)
  {
    String dbURL = (String) params[0];
    APIClient apiClient = (APIClient) params[1];
    Context context = (Context) params[2];
    callback = (DBDownloadCallback) params[3];

    DBDataSource dataSource = DBDataSource.getInstance(context);

    Logger.debug("FIVE_CMS", dbURL);

    String destFilePath = dataSource.getDBDir() + "/ran_client_db.sqlite3";
    File destFile = new File(destFilePath);

    // if the db has changed download it
    String lastChangedDate = null;
    try {
      // Any error here, including a null date hitting equalsIgnoreCase, is caught below and leads
      // to a full download.
      lastChangedDate = apiClient.getDBLastChanged(RequestSigner.buildAuthQuery(context)).dateOfLatestExport;

      if (lastChangedDate.equalsIgnoreCase(dataSource.getDBLastChanged())) {
        try
        {
          backupDB = SQLiteDatabase.openDatabase(destFilePath, null, SQLiteDatabase.OPEN_READONLY);
          errorMessage = "DB up-to-date";
          // Returning null makes onPostExecute report failure, with the current database as
          // backupDB and the message "DB up-to-date", so callers must check the message to tell
          // this apart from a real error.
          return null;
        }
        catch (SQLiteCantOpenDatabaseException e)
        {
          Logger.error("FIVE_CMS", e);
          // The unreadable file is removed and the code falls through to download a fresh copy.
          destFile.delete();
        }
      }
    } catch (Exception e) {
      Logger.error("FIVE_CMS", e);
    }

    String zipDestFilePath = dataSource.getTempDir() + "/ran_client_db.zip";
    File zipDestFile = new File(zipDestFilePath);

    String tempDBDestPath = dataSource.getTempDir() + "/ran_client_db.sqlite3";
    File tempDBDestFile = new File(tempDBDestPath);

    try {
      FileDownloader.download(dbURL, zipDestFilePath, new ProgressListener() {
        @Override

        public void progress(Float progress) {
          // publishProgress hands each value to onProgressUpdate on the UI thread.
          DBDownloadTask.this.publishProgress(progress);
        }
      });

      ZipExtractor.unzip(zipDestFilePath, dataSource.getTempDir());
      // This test open is done before the old file is deleted, so a bad download leaves the
      // previous database in place.
      SQLiteDatabase testDb = SQLiteDatabase.openDatabase(tempDBDestPath, null, SQLiteDatabase.OPEN_READONLY);
      testDb.close();

      // Download and opened fine. Switch destFile to tempDBDestFile
      destFile.delete();
      tempDBDestFile.renameTo(destFile);
      // Recorded only once the download is in place, so a failed one is tried again next run.
      dataSource.setDBLastChanged(lastChangedDate);

      try
      {
        return SQLiteDatabase.openDatabase(destFilePath, null, SQLiteDatabase.OPEN_READONLY);
      }
      catch (SQLiteCantOpenDatabaseException e)
      {
        errorMessage = "Unable to open downloaded database file " + destFilePath;
        destFile.delete();
      }
    } catch (IOException | SQLiteCantOpenDatabaseException e) {
      Logger.error("FIVE_CMS", e);
      tempDBDestFile.delete();

      // Open the old db file as a backup
      try
      {
        backupDB = SQLiteDatabase.openDatabase(destFilePath, null, SQLiteDatabase.OPEN_READONLY);
        errorMessage = "Unable to open downloaded db";
      }
      catch (SQLiteCantOpenDatabaseException newException)
      {
        Logger.error("FIVE_CMS", newException);
        errorMessage = "Unable to open database file " + destFilePath;
        destFile.delete();
      }
    } finally {
      // The zip is removed on every path, while the unpacked temp database is deleted only on
      // failure.
      zipDestFile.delete();
    }

    return null;
  }

  @Override
  protected void onProgressUpdate(Float... progress)
  {
    callback.progress(progress[0]);
  }

  @Override
  protected void onPostExecute(SQLiteDatabase result)
  {
    // Only a freshly downloaded and opened database counts as success. Every other path reports
    // failure, even the up-to-date case.
    if (result != null)
    {
      callback.success(result);
    }
    else
    {
      DownloadException exception = new DownloadException(errorMessage);
      callback.failure(backupDB, exception);
    }
  }
}
