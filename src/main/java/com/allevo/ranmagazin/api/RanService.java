/*
 * Retrofit interface with two asynchronous GET calls: the transfer news list, and the details of
 * one item whose id is substituted into the path.
 */
package com.allevo.ranmagazin.api;

import com.allevo.ranmagazin.data.models.TransferNews;
import com.allevo.ranmagazin.data.models.TransferNewsDetails;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface RanService {

    @GET("/ran-api/news-items")
    void getTransfers(Callback<List<TransferNews>> callback);

    @GET("/show/{id}.json/")
    void getTransfersDetails(@Path("id") String url, Callback<TransferNewsDetails> callback);

}
