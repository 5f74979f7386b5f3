package com.allevo.ranmagazin.data;

/**
 * Told when the feed groups are built and stored in the application.
 */
public interface FeedCallback {
    void onFeedLoaded();
}
