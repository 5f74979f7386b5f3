package com.allevo.ranmagazin.data;

import android.content.Context;

import com.allevo.ranmagazin.data.errors.DataException;

import java.util.List;

/**
 * Params: model class with @Table, where clause (may be null), limit (may be null), Context,
 * ListDataCallback.
 */
class WhereQueryTask<T> extends ListTask<T> {
    @Override
    List<T> query(Object... params) throws DataException {
        Context context = (Context) params[3];
        return LocalDataSource.getInstance(context).selectWhere((Class) params[0], (String) params[1], (Integer) params[2]);
    }
}
