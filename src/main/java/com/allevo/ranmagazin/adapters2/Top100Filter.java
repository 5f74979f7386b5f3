/*
 * Filter for the top-100 table that keeps players whose team equals the constraint. It searches
 * the adapter's filteredPlayers snapshot each time, so a new team filter starts from the full
 * initial list. A null constraint restores all players. Publishing clears the adapter and adds the
 * results, leaving it empty when nothing matches.
 */
package com.allevo.ranmagazin.adapters2;

import android.widget.Filter;

import com.allevo.ranmagazin.data.models.player.PlayerTop100;

import java.util.ArrayList;
import java.util.List;

class Top100Filter extends Filter {
    final Top100Adapter adapter;

    Top100Filter(final Top100Adapter adapterIn) {
        super();
        this.adapter = adapterIn;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        final Filter.FilterResults returnable = new Filter.FilterResults();
        final List<PlayerTop100> resultList = new ArrayList<PlayerTop100>();

        if (constraint == null) {
            resultList.addAll(this.adapter.filteredPlayers);
            returnable.values = resultList;
            returnable.count = this.adapter.filteredPlayers.size();
        } else {
            for (final PlayerTop100 player : this.adapter.filteredPlayers) {
                // Only a String constraint with exactly the team's text matches, because
                // String.equals is used.
                if (player.getTeam().equals(constraint)) {
                    resultList.add(player);
                }
            }
            returnable.values = resultList;
            returnable.count = resultList.size();
        }
        return returnable;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        this.adapter.clear();
        if (results.count > 0) {
            this.adapter.addAll((List<PlayerTop100>) results.values);
        }
        adapter.notifyDataSetChanged();
    }
}
