/*
 * Filters goal-scorer rows by team for GoalhunterAdapter. performFiltering builds a new list from
 * the adapter's full snapshot, and publishResults replaces the adapter's contents with it and
 * notifies the list. Because of this, repeated filters always start from the complete set rather
 * than from the previous result.
 */
package com.allevo.ranmagazin.adapters2;

import android.widget.Filter;

import com.allevo.ranmagazin.data.models.sql.Goalhunter;

import java.util.ArrayList;
import java.util.List;

class GoalhunterFilter extends Filter {
    final GoalhunterAdapter adapter;

    GoalhunterFilter(GoalhunterAdapter adapter) {
        this.adapter = adapter;
    }

    // A null constraint restores the full list; otherwise keeps entries whose team equals the constraint
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        FilterResults oReturn = new FilterResults();
        final List<Goalhunter> results = new ArrayList<>();
        if (constraint == null) {
            results.addAll(adapter.allGoalhunters);
            oReturn.values = results;
            oReturn.count = adapter.allGoalhunters.size();
        } else {
            for (Goalhunter goalhunter : adapter.allGoalhunters) {
                if (goalhunter.getTeam().equals(constraint))
                    results.add(goalhunter);
            }
            oReturn.values = results;
            oReturn.count = results.size();
        }
        return oReturn;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Filter calls this on the UI thread, where the adapter's contents may be changed.
        adapter.clear();
        // With zero matches the adapter stays empty after clear. Only a non-empty result is added
        // back.
        if (results.count > 0)
            adapter.addAll((List<Goalhunter>) results.values);
        adapter.notifyDataSetChanged();
    }
}
