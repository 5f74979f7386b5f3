/*
 * Keeps the downloaded SQLite database and its working directories in the cache directory and
 * starts DBDownloadTask to refresh it. It also asks the server when a team's image last changed.
 * The download task looks up this class through getInstance to find directories and the last
 * recorded export date, so that shared instance is the one that holds state between downloads.
 */
package com.allevo.fivecms.api;

import android.content.Context;
import android.os.AsyncTask;

import com.allevo.fivecms.error.ContextMissingException;
import com.allevo.fivecms.models.TeamImageLastChanged;
import com.allevo.fivecms.util.FileUtils;
import com.allevo.fivecms.util.RequestSigner;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class DBDataSource
{
  private static DBDataSource instance;
  /**
   * Built once from the first endpoint passed in, so later endpoint arguments are ignored.
   */
  private APIClient apiClient;
  private Context context;
  /**
   * Held only in memory. It starts empty and is set by DBDownloadTask after a downloaded database
   * has replaced the old one.
   */
  private String dbLastChanged = "";

  /**
   * Public, but DBDownloadTask reads its state through getInstance, so a separately constructed
   * object never sees that task's recorded date.
   */
  public DBDataSource(Context context)
  {
    this.context = context;

    File dbDir = new File(getDBDir());
    if (!dbDir.exists())
    {
      dbDir.mkdirs();
    }
    File tempDir = new File(getTempDir());
    if (!tempDir.exists())
    {
      tempDir.mkdirs();
    }
  }

  public static DBDataSource getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new DBDataSource(context);
    }
    return instance;
  }

  /* DB Access */

  public AsyncTask loadDB(String downloadUrl, String endpoint, DBDownloadCallback callback)
  throws ContextMissingException
  {
    checkInstance();

    if (apiClient == null)
    {
      apiClient = getApiClient(endpoint);
    }

    // The order of these arguments must match the casts at the start of
    // DBDownloadTask.doInBackground.
    return new DBDownloadTask().execute(downloadUrl, apiClient, context, callback);
  }

  public void getTeamImageLastChanged(String endpoint, final String teamId, final TeamImageLastChangedCallback callback)
    throws ContextMissingException
  {
    checkInstance();

    if (apiClient == null)
    {
      apiClient = getApiClient(endpoint);
    }

    Callback<List<TeamImageLastChanged>> listener = new Callback<List<TeamImageLastChanged>>() {

      @Override
      public void success(List<TeamImageLastChanged> teams, Response response) {
        // The first entry whose team equals teamId wins. When none match, the callback gets
        // failure just as on a network error.
        for (TeamImageLastChanged ti : teams) {
          if (ti.team.equals(teamId)) {
            callback.success(ti.changedAt);
            return;
          }
        }
        callback.failure();
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        callback.failure();
      }
    };

    apiClient.getTeamImageLastChanged(RequestSigner.buildAuthQuery(context), listener);
  }

  /* internal helper */

  private APIClient getApiClient(String endpoint)
  {
    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    RestAdapter restAdapter = new RestAdapter.Builder()
      .setEndpoint(endpoint)
      .setConverter(new GsonConverter(gson))
      .build();
    return restAdapter.create(APIClient.class);
  }

  protected String getDBDir()
  {
    // Kept in the cache directory, so the system may remove it and force a fresh download.
    return context.getCacheDir() + "/db";
  }

  protected String getDBLastChanged()
  {
    return dbLastChanged;
  }

  protected void setDBLastChanged(String dbDate)
  {
    dbLastChanged = dbDate;
  }

  protected String getTempDir()
  {
    return context.getCacheDir() + "/temp/db";
  }

  public void clearTemp()
  {
    FileUtils.deleteContents(new File(getTempDir()));
  }

  public void clearDBCache()
  {
    FileUtils.deleteContents(new File(getDBDir()));
  }

  private void checkInstance() throws ContextMissingException
  {
    if (context == null)
    {
      throw new ContextMissingException("DBDataSource. context is null");
    }
  }
}
