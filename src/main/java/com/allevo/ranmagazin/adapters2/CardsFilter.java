/*
 * Filter for the cards table that keeps rows whose team equals the constraint. It always searches
 * the adapter's filteredCards snapshot, so each new filter starts from the full initial list
 * rather than from the last result. Publishing replaces the adapter's contents with the results.
 */
package com.allevo.ranmagazin.adapters2;

import android.widget.Filter;

import com.allevo.ranmagazin.data.models.sql.Cards;

import java.util.ArrayList;
import java.util.List;

class CardsFilter extends Filter {
    final CardsTableAdapter adapter;

    CardsFilter(final CardsTableAdapter adapterIn) {
        super();
        this.adapter = adapterIn;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        final Filter.FilterResults returnable = new Filter.FilterResults();
        final List<Cards> resultList = new ArrayList<Cards>();

        // A null constraint restores every card from the snapshot, for example to clear a team
        // filter.
        if (constraint == null) {
            resultList.addAll(this.adapter.filteredCards);
            returnable.values = resultList;
            returnable.count = this.adapter.filteredCards.size();
        } else {
            for (final Cards cards : this.adapter.filteredCards) {
                // Only a String constraint with exactly the team's text matches, because
                // String.equals is used.
                if (cards.getTeam().equals(constraint)) {
                    resultList.add(cards);
                }
            }
            returnable.values = resultList;
            returnable.count = resultList.size();
        }
        return returnable;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // publishResults runs on the UI thread; zero results leave the adapter empty.
        this.adapter.clear();
        if (results.count > 0) {
            this.adapter.addAll((List<Cards>) results.values);
        }
        adapter.notifyDataSetChanged();
    }
}
