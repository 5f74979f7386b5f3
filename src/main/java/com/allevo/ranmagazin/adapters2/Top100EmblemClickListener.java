/*
 * Click handler on a top-100 row's team emblem, set only on phones, that opens the team screen for
 * the player's team id.
 */
package com.allevo.ranmagazin.adapters2;

import android.view.View;

import com.allevo.ranmagazin.data.models.player.PlayerTop100;
import com.allevo.ranmagazin.util.AppUtils;

class Top100EmblemClickListener implements View.OnClickListener {
    final Top100Adapter adapter;
    final PlayerTop100 player;

    Top100EmblemClickListener(final Top100Adapter adapterIn, final PlayerTop100 playerIn) {
        this.adapter = adapterIn;
        this.player = playerIn;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openTeam(this.adapter.context, this.player.getTeamId());
    }
}
