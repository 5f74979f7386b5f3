/*
 * Forwards a tap on a player row of TeamPlayersAdapter to that adapter's PlayerSelectListener,
 * passing the player's id.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.models.player.PlayerWithImageAndName;

class PlayerSelectClickListener implements View.OnClickListener {
    /**
     * Captured at bind time; each rebind sets a new listener, so the id matches the row's current
     * player.
     */
    final PlayerWithImageAndName player;
    final TeamPlayersAdapter adapter;

    PlayerSelectClickListener(TeamPlayersAdapter adapter, PlayerWithImageAndName player) {
        this.adapter = adapter;
        this.player = player;
    }

    public void onClick(View view) {
        adapter.listener.onPlayerSelected(player.getId());
    }
}
