package com.allevo.ranmagazin.data;

/**
 * Receives the collection of the content server, or the error when neither it nor a cached copy
 * could be had.
 */
public interface CollectionCallback<T> {
    void onCollectionLoaded(T collection);

    void onCollectionError(Exception exception);
}
