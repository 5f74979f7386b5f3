/*
 * Retrofit endpoint definitions for the CMS. Each path ends in a signed authentication string that
 * is inserted unencoded. The Callback methods run asynchronously. getDBLastChanged returns its
 * result directly, so it blocks and must be called off the main thread.
 */
package com.allevo.fivecms.api;

import com.allevo.fivecms.models.Collection;
import com.allevo.fivecms.models.DBLastChanged;
import com.allevo.fivecms.models.TeamImageLastChanged;
import com.allevo.fivecms.models.Template;

import java.util.List;

import retrofit.Callback;
import retrofit.http.EncodedPath;
import retrofit.http.GET;

interface APIClient {

  /**
   * Collection 1 is fetched when CMSDataSource.loadCollection is called with forWeb true.
   */
  @GET("/private-request/v1/api/collections/1/{privateMedia}")
  void getCollection(@EncodedPath("privateMedia") String privateMedia, Callback<Collection> callback);

  // mobile collection
  @GET("/private-request/v1/api/collections/2/{privateMedia}")
  void getMobileCollection(@EncodedPath("privateMedia") String privateMedia,  Callback<Collection> callback);

  @GET("/private-request/v1/api/templates/{privateMedia}")
  void getTemplates(@EncodedPath("privateMedia") String privateMedia, Callback<List<Template>> callback);

  /**
   * Synchronous call, used from DBDownloadTask's background thread to decide whether the database
   * must be downloaded again.
   */
  @GET("/private-request/v1/api/dbexport/{privateMedia}")
  DBLastChanged getDBLastChanged(@EncodedPath("privateMedia") String privateMedia);

  @GET("/private-request/v1/api/team-image-updates/{privateMedia}")
  void getTeamImageLastChanged(@EncodedPath("privateMedia") String privateMedia, Callback<List<TeamImageLastChanged>> callback);

}
