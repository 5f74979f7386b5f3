package com.allevo.ranmagazin.data;

import android.content.Context;

import com.allevo.fivecms.api.APICallback;
import com.allevo.fivecms.api.CMSDataSource;
import com.allevo.fivecms.error.ContextMissingException;
import com.allevo.fivecms.models.Collection;
import com.allevo.ranmagazin.util.AppConfig;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The collection of the content server: tablets read the web collection, phones the mobile one.
 * The last collection loaded is kept for the feed.
 */
public class CollectionRepository {

    private static CollectionRepository instance;

    private final Context context;
    private Collection collection;

    private CollectionRepository(Context context) {
        this.context = context;
    }

    public static CollectionRepository getInstance(Context context) {
        if (instance == null) {
            instance = new CollectionRepository(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The last collection loaded, or null before the first load.
     */
    public Collection getCollection() {
        return collection;
    }

    /**
     * Loads the collection. When the server fails, the copy cached by the last load is passed on;
     * without one the callback gets the error.
     */
    public void loadCollections(final CollectionCallback<Collection> callback, boolean isTablet) {
        try {
            CMSDataSource.getInstance(context).loadCollection(AppConfig.cmsUrl(), new CollectionResult(this, callback), isTablet);
        } catch (ContextMissingException e) {
            callback.onCollectionError(e);
        }
    }

    static class CollectionResult implements APICallback<Collection> {
        final CollectionRepository repository;
        final CollectionCallback<Collection> callback;

        CollectionResult(CollectionRepository repository, CollectionCallback<Collection> callback) {
            this.repository = repository;
            this.callback = callback;
        }

        @Override
        public void success(Collection collection, Response response) {
            repository.collection = collection;
            callback.onCollectionLoaded(collection);
        }

        @Override
        public void failure(Collection cached, RetrofitError error) {
            if (cached != null) {
                repository.collection = cached;
                callback.onCollectionLoaded(cached);
            } else {
                callback.onCollectionError(error);
            }
        }
    }
}
