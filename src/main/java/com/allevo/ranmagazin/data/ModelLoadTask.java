/*
 * Loads one model by id on a background thread through LocalDataSource.findById and reports it to
 * the DataCallback on the main thread. A missing model is turned into a DataException, so
 * onSuccess only ever sees a non-null model.
 */
package com.allevo.ranmagazin.data;

import android.content.Context;
import android.os.AsyncTask;

import com.allevo.ranmagazin.data.errors.DataException;

/**
 * Params: id, model class, Context, DataCallback. Loads one model by id off the main thread.
 */
class ModelLoadTask extends AsyncTask<Object, Float, Object> {
    DataCallback callback;
    DataException error;

    @Override
    protected Object doInBackground(Object... params) {
        String id = (String) params[0];
        Class type = (Class) params[1];
        Context context = (Context) params[2];
        // Stored in a field so onPostExecute, which gets only the result, can reach it on the main
        // thread.
        callback = (DataCallback) params[3];
        try {
            Object model = LocalDataSource.getInstance(context).findById(id, type);
            if (model == null) {
                error = new DataException("No " + type.getSimpleName() + " with id " + id);
            }
            return model;
        } catch (DataException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object model) {
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(model);
        }
    }
}
