package com.allevo.ranmagazin.data;

import android.content.Context;
import android.util.Pair;

import com.allevo.ranmagazin.data.errors.DataException;

import java.util.ArrayList;
import java.util.List;

/**
 * Params: list of (id, model class) pairs, Context, ListDataCallback. The result holds one model per
 * pair, in the order of the pairs, and null where no model has that id.
 */
class PairQueryTask<T> extends ListTask<T> {
    @Override
    List<T> query(Object... params) throws DataException {
        List<Pair<String, Class>> pairs = (List<Pair<String, Class>>) params[0];
        LocalDataSource source = LocalDataSource.getInstance((Context) params[1]);
        if (source.database == null) {
            source.loadDatabase(null);
            return null;
        }
        List<T> result = new ArrayList<>();
        for (Pair<String, Class> pair : pairs) {
            result.add(source.<T>findById(pair.first, pair.second));
        }
        return result;
    }
}
