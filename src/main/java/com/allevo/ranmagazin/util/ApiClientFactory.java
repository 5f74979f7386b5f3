package com.allevo.ranmagazin.util;

import android.content.Context;

import com.allevo.ranmagazin.api.RanService;

import retrofit.RestAdapter;

/**
 * Builds the client of the news service, whose base URL AppConfig.newsUrl() gives.
 */
public final class ApiClientFactory {

    private ApiClientFactory() {
    }

    /**
     * The news list (details false) and the details of one item (details true) come from the same
     * service.
     */
    public static RanService createRanService(Context context, boolean details) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(AppConfig.newsUrl())
                .build();
        return restAdapter.create(RanService.class);
    }
}
