package com.allevo.ranmagazin.data;

import android.content.Context;

import com.allevo.ranmagazin.data.errors.DataException;

import java.util.HashMap;
import java.util.List;

/**
 * Params: model class with @SQLQuery, its parameters, limit (may be null), Context, ListDataCallback.
 */
class ListQueryTask<T> extends ListTask<T> {
    @Override
    List<T> query(Object... params) throws DataException {
        Context context = (Context) params[3];
        return LocalDataSource.getInstance(context).selectByQuery((Class) params[0], (HashMap<String, String>) params[1], (Integer) params[2]);
    }
}
