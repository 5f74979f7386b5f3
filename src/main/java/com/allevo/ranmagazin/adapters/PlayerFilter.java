/*
 * Filters the adapter's full player list to those whose full name contains the typed text,
 * ignoring case. It then publishes the result as the adapter's visible list and refreshes the
 * adapter.
 */
package com.allevo.ranmagazin.adapters;

import android.annotation.SuppressLint;
import android.widget.Filter;

import com.allevo.ranmagazin.data.models.player.PlayerWithImageAndName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class PlayerFilter extends Filter {
	final PlayerListAdapter adapter;

	PlayerFilter(PlayerListAdapter adapter) {
		this.adapter = adapter;
	}

	@SuppressLint("DefaultLocale")
	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		String filterString = constraint.toString().toLowerCase();
		FilterResults results = new FilterResults();
		final List<PlayerWithImageAndName> list = adapter.allPlayers;
		int count = list.size();
		final ArrayList<PlayerWithImageAndName> nlist = new ArrayList<PlayerWithImageAndName>(count);
		for (final PlayerWithImageAndName row : list) {
			// An empty constraint matches every player, since every string contains the empty
			// string; e.g. "ann" keeps a player named Johann.
			if (row.getNameFull().toLowerCase(Locale.GERMAN).contains(filterString)) {
				nlist.add(row);
			}
		}
		results.values = nlist;
		results.count = nlist.size();
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// Runs on the UI thread, as Android's Filter does, so the list is replaced and the adapter
		// notified there.
		adapter.visiblePlayers = (ArrayList<PlayerWithImageAndName>) results.values;
		adapter.notifyDataSetChanged();
	}
}
