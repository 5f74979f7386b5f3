/*
 * Click handler that opens the detail screen for one lineup player, using that player's id and the
 * owning fragment's TeamActivity.
 */
package com.allevo.ranmagazin.fragments.team;

import android.view.View;

import com.allevo.ranmagazin.data.models.player.PlayerTop11;
import com.allevo.ranmagazin.util.AppUtils;

class PlayerClickListener implements View.OnClickListener {
    final PlayerTop11               player;
    final TeamCurrentLineupFragment fragment;

    PlayerClickListener(TeamCurrentLineupFragment fragment, PlayerTop11 player) {
        this.fragment = fragment;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        // The activity is read from the fragment at click time rather than stored here.
        AppUtils.openPlayerDetail(fragment.teamActivity, player.getId());
    }
}
