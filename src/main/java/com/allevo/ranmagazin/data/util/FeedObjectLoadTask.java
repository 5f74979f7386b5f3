/*
 * Runs one step of a chained feed load. doInBackground asks the shared FeedGroupBuilder to build
 * groups for one FeedObjectType. onPostExecute, on the UI thread, stores them in the application's
 * groupedItems map under that type and starts the next step. The builder's defaultSpan counter
 * picks that step, until the builder's callback is told the feed is loaded.
 */
package com.allevo.ranmagazin.data.util;

import android.os.AsyncTask;

import com.allevo.ranmagazin.data.models.FeedObjectType;
import com.allevo.ranmagazin.data.models.GroupItem;

import java.util.List;

class FeedObjectLoadTask extends AsyncTask<FeedObjectType, Void, String> {
    final FeedGroupBuilder loader;

    FeedObjectType     objectType;
    List<GroupItem> groupItems;

    FeedObjectLoadTask(FeedGroupBuilder loader) {
        this.loader = loader;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(FeedObjectType... params) {
        return loadGroupItems(params);
    }

    protected void reportProgress(final Void... v) {}

    @Override
    protected void onProgressUpdate(Void... v) {
        reportProgress(v);
    }

    protected void advance(String result) {
        loader.application.groupedItems.put(objectType, groupItems);

        // Advance to next feed type, defaults to finished at the end
        loader.defaultSpan++;
        // Example: defaultSpan at 1 becomes 2 and loads STORIES, 3 loads TRANSFERS and 4 loads
        // UPDATES, while 5 or any other value ends the chain.
        switch(loader.defaultSpan) {
            case 2:
                loader.loadFeed(FeedObjectType.STORIES);
                break;
            case 3:
                loader.loadFeed(FeedObjectType.TRANSFERS);
                break;
            case 4:
                loader.loadFeed(FeedObjectType.UPDATES);
                break;
            default:
                loader.callback.onFeedLoaded();
                break;
        }
    }

    /**
     * Build feed groups of given object type
     *
     * @param objectTypes determines which type to build groups of
     */
    protected String loadGroupItems(FeedObjectType... objectTypes) {
        // Only the first type is used, and the fields set here are read by advance once
        // onPostExecute runs.
        objectType = objectTypes[0];
        groupItems = loader.buildGroups(objectType);
        return "Executed";
    }

    @Override
    protected void onPostExecute(String result) {
        advance(result);
    }
}
