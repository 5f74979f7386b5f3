package com.allevo.ranmagazin.data;

import com.allevo.ranmagazin.data.errors.DataException;

/**
 * Receives one model loaded by id, on the main thread.
 */
public interface DataCallback<T> {
    void onSuccess(T model);

    void onError(DataException exception);
}
