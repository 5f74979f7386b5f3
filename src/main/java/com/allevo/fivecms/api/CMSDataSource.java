/*
 * Fetches the CMS collection and its templates over Retrofit, then caches each successful response
 * as JSON in the app's files directory. On a network failure the cached copy is handed to the
 * caller instead. Pages are loaded through a LoadPageTask. One shared instance keeps the first
 * Context it receives and creates the pages and temp directories up front. Cache files are written
 * and read with a plain Gson, so they use Java field names, while API responses use the underscore
 * naming policy from getApiClient.
 */
package com.allevo.fivecms.api;

import android.content.Context;
import android.os.AsyncTask;

import com.allevo.fivecms.error.ContextMissingException;
import com.allevo.fivecms.util.FileUtils;
import com.allevo.fivecms.util.Logger;
import com.allevo.fivecms.models.Collection;
import com.allevo.fivecms.models.Page;
import com.allevo.fivecms.models.Template;
import com.allevo.fivecms.util.RequestSigner;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class CMSDataSource
{
  /**
   * Lazily created and never replaced, so later calls to getInstance ignore their context
   * argument.
   */
  private static CMSDataSource instance;
  Context context;
  
  /**
   * Default-naming Gson used only for the local JSON cache files, kept separate from the API
   * converter.
   */
  private static Gson gson = new Gson();

  public static CMSDataSource getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new CMSDataSource(context);
    }
    return instance;
  }

  /**
   * Creates both working directories so later writes into them do not fail on a fresh install.
   */
  private CMSDataSource(Context context)
  {
    this.context = context;

    File pagesDir = new File(getPagesDir());
    if (!pagesDir.exists())
    {
      pagesDir.mkdirs();
    }
    File tempDir = new File(getTempDir());
    if (!tempDir.exists())
    {
      tempDir.mkdirs();
    }
  }

  /**
   * Lives under the persistent files directory. Page zip paths set in loadCollection point here.
   */
  protected String getPagesDir()
  {
    return context.getFilesDir() + "/pages";
  }

  /**
   * Lives under the cache directory, which the system may clear, so only short-lived page data
   * should go here.
   */
  protected String getTempDir()
  {
    return context.getCacheDir() + "/temp/pages";
  }

  public void clearPagesCache()
  {
    FileUtils.deleteContents(new File(getPagesDir()));
  }

  public void clearTemp()
  {
    FileUtils.deleteContents(new File(getTempDir()));
  }

  /**
   * Every public load method calls this first, so a null context becomes a checked exception
   * rather than a crash inside a callback.
   */
  private void checkInstance() throws ContextMissingException
  {
    if (context == null)
    {
      throw new ContextMissingException("CMSDataSource. context is null");
    }
  }

  /**
   * load the collection. On failure the last cached collection is passed to the callback.
   * @param endpoint  the api endpoint
   * @param callback  callback
   * @param forWeb    when true, the collection is loaded. when false, the mobile collection is loaded.
   * @throws ContextMissingException when the context is null
   */
  public void loadCollection(String endpoint, final APICallback<Collection> callback, boolean forWeb)
  throws ContextMissingException
  {
    checkInstance();

    APIClient apiClient = getApiClient(endpoint);

    Callback<Collection> listener = new Callback<Collection>() {

      @Override
      public void success(Collection collection, Response response) {
        // Gives each page that has a zip file name an absolute path in the pages directory, so the
        // cached collection already carries full paths.
        if (collection.getPages() != null) {
          for (Page page : collection.getPages()) {
            if (page.getZipFileName() != null) {
              page.setFullZipFilePath(getPagesDir() + "/" + page.getZipFileName());
            }
          }
        }

        File f = new File(context.getFilesDir() + "/collection.json");
        try {
          // A failed cache write is only logged. The caller still gets success with the fresh
          // data, but the next offline fallback will see an older file or none.
          CMSDataSource.writeJsonToFile(f, collection);
        } catch (IOException e)
        {
          Logger.error("FIVE_CMS", e);
        }

        callback.success(collection, response);
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        File f = new File(context.getFilesDir() + "/collection.json");
        try {
          // Falls back to the last saved collection. A missing file (IOException) or corrupt JSON
          // gives the caller null instead.
          Collection collection = CMSDataSource.readJsonFromFile(f, Collection.class);
          callback.failure(collection, retrofitError);
        } catch (IOException | JsonParseException e)
        {
          callback.failure(null, retrofitError);
        }
      }
    };

    // The same listener serves both endpoints, so web and mobile collections share the single
    // collection.json cache file.
    if (forWeb) {
      apiClient.getCollection(RequestSigner.buildAuthQuery(context), listener);
    } else {
      apiClient.getMobileCollection(RequestSigner.buildAuthQuery(context), listener);
    }
  }

  public void loadTemplates(String endpoint, final APICallback<List<Template>> callback)
  throws ContextMissingException
  {
    checkInstance();

    APIClient apiClient = getApiClient(endpoint);

    Callback<List<Template>> listener = new Callback<List<Template>>() {

      @Override
      public void success(List<Template> templates, Response response) {

        File f = new File(context.getFilesDir() + "/templates.json");
        try {
          CMSDataSource.writeJsonToFile(f, templates);
        } catch (IOException e)
        {
          Logger.error("FIVE_CMS", e);
        }

        callback.success(templates, response);
      }

      @Override
      public void failure(RetrofitError retrofitError) {
        File f = new File(context.getFilesDir() + "/templates.json");
        try {
          // The TypeToken keeps the List<Template> element type through erasure, so Gson builds
          // Template objects instead of generic maps.
          ArrayList<Template> templates = CMSDataSource.readJsonFromFile(f, new TypeToken<List<Template>>(){}.getType());
          callback.failure(templates, retrofitError);
        } catch (IOException | JsonParseException e)
        {
          callback.failure(null, retrofitError);
        }
      }
    };

    apiClient.getTemplates(RequestSigner.buildAuthQuery(context), listener);
  }

  /**
   * Returns the started task so the caller can track or cancel it. The parameter order here must
   * match what LoadPageTask reads.
   */
  public AsyncTask loadPage(Page page, String preferredLocale, PageDownloadCallback callback)
  throws ContextMissingException
  {
    checkInstance();

    return new LoadPageTask().execute(page, preferredLocale, callback, context);
  }

  static public <T> void writeJsonToFile(File file, T object)
  throws IOException
  {
    // The file is deleted and recreated, so the old content is gone even if the write below fails
    // halfway.
    if (file.exists()) file.delete();
    file.createNewFile();
    FileOutputStream fOut = new FileOutputStream(file, false);
    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fOut));
    try {
      String json = gson.toJson(object);
      writer.write(json);
    } finally {
      // Closing in finally also flushes the buffered writer. Without it the file could stay empty.
      writer.close();
    }
  }

  /**
   * Throws FileNotFoundException, an IOException, when the file is missing. The callers above
   * catch that to report a null fallback.
   */
  static public <T> T readJsonFromFile(File file, Type type)
  throws IOException
  {
    StringBuilder text = new StringBuilder();
    FileInputStream fIn = new FileInputStream(file);
    BufferedReader reader = new BufferedReader(new InputStreamReader(fIn));

    String line;

    // readLine strips line breaks. That is harmless here because the JSON written by
    // writeJsonToFile has no line breaks inside its strings.
    while ((line = reader.readLine()) != null) {
      text.append(line);
    }
    reader.close();

    // The caller's type decides the result; an empty file gives null.
    return gson.fromJson(text.toString(), type);
  }

  // helper

  public static APIClient getApiClient(String endpoint)
  {
    // The underscore policy maps a Java field such as dateOfLatestExport to the JSON key
    // date_of_latest_export. A new adapter is built on every call.
    Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    RestAdapter restAdapter = new RestAdapter.Builder()
      .setEndpoint(endpoint)
      .setConverter(new GsonConverter(gson))
      .build();

    return restAdapter.create(APIClient.class);
  }
}
