/*
 * Click handler on a top-100 row's player name that opens the player detail screen for that
 * player's id, using the adapter's context.
 */
package com.allevo.ranmagazin.adapters2;

import android.view.View;

import com.allevo.ranmagazin.data.models.player.PlayerTop100;
import com.allevo.ranmagazin.util.AppUtils;

class Top100NameClickListener implements View.OnClickListener {
    final Top100Adapter adapter;
    final PlayerTop100 player;

    Top100NameClickListener(final Top100Adapter adapterIn, final PlayerTop100 playerIn) {
        this.adapter = adapterIn;
        this.player = playerIn;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openPlayerDetail(this.adapter.context, this.player.getId());
    }
}
