/*
 * Reports the bound player's id to the adapter's selection callback when its row is clicked; the
 * player is fixed at construction.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.models.player.PlayerWithImageAndName;

class PlayerClickListener implements View.OnClickListener {
	final PlayerListAdapter adapter;
	final PlayerWithImageAndName player;

	PlayerClickListener(PlayerListAdapter adapter, PlayerWithImageAndName player) {
		this.adapter = adapter;
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		adapter.selectionCallback.onPlayerSelected(player.getId());
	}
}
