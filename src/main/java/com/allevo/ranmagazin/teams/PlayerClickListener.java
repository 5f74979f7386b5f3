/*
 * Opens the player detail screen for the player captured at creation, using the lineup fragment's
 * host activity; LineupFragment attaches it only to views with a non-null player.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

import com.allevo.ranmagazin.data.models.player.PlayerTop11;
import com.allevo.ranmagazin.util.AppUtils;

class PlayerClickListener implements View.OnClickListener {

    final LineupFragment fragment;
    final PlayerTop11 player;

    PlayerClickListener(LineupFragment fragment, PlayerTop11 player) {
        this.fragment = fragment;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openPlayerDetail(fragment.activity, this.player.getId());
    }


}
