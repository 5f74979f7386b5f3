package com.allevo.ranmagazin.data;

import com.allevo.ranmagazin.data.errors.DataException;

import java.util.List;

/**
 * Receives the models of a list query, on the main thread.
 */
public interface ListDataCallback<T> {
    void onLoaded(List<T> list);

    void onError(DataException exception);

    void onProgress(float progress);
}
