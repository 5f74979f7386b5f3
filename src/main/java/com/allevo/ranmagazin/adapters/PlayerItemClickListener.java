/*
 * Opens the player detail screen for the player at a fixed list position, reading the context and
 * the list from the adapter.
 */
package com.allevo.ranmagazin.adapters;

import android.os.SystemClock;
import android.view.View;

import com.allevo.ranmagazin.util.AppUtils;

class PlayerItemClickListener implements View.OnClickListener {
	final PlayerAdapter adapter;
	final int position;

	PlayerItemClickListener(PlayerAdapter adapter, int position) {
		this.adapter    = adapter;
		this.position	= position;
	}

	@Override
	public void onClick(View view) {
		// to prevent double clicks
		if (SystemClock.elapsedRealtime() - adapter.lastClickTime >= 2000) {
			// The time is stored only when a click is accepted. For example, clicks at T, T+1500
			// and T+2100 ms open the detail at T and at T+2100, because 1500 is under 2000.
			adapter.lastClickTime = SystemClock.elapsedRealtime();

			AppUtils.openPlayerDetail(adapter.context, adapter.players.get(this.position).getId());
		}
	}
}
