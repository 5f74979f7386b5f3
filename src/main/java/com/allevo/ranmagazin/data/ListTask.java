package com.allevo.ranmagazin.data;

import android.os.AsyncTask;

import com.allevo.ranmagazin.data.errors.DataException;

import java.util.List;

/**
 * A list query run off the main thread; its result or error reaches the ListDataCallback on the main
 * thread. A query that finds no database to run on fails.
 */
abstract class ListTask<T> extends AsyncTask<Object, Float, List<T>> {
    ListDataCallback<T> callback;
    DataException error;

    abstract List<T> query(Object... params) throws DataException;

    @Override
    protected List<T> doInBackground(Object... params) {
        callback = (ListDataCallback<T>) params[params.length - 1];
        try {
            List<T> result = query(params);
            if (result == null) {
                error = new DataException("No database loaded");
            }
            return result;
        } catch (DataException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Float... progress) {
        callback.onProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(List<T> result) {
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onLoaded(result);
        }
    }
}
