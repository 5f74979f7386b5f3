/*
 * Handles taps on a transfer row's former-team emblem. Premium users, or a former team with id
 * "56", get that team's screen; other users get the purchase screen. When the transfer has no
 * former team the tap is ignored.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.util.AppUtils;

class TeamOldEmblemClickListener implements View.OnClickListener {
    final Transfer transfer;
    final TransfersAdapter adapter;
    final int position;

    TeamOldEmblemClickListener(TransfersAdapter adapter, Transfer transfer, int position) {
        this.adapter = adapter;
        this.transfer = transfer;
        this.position = position;
    }

    public void onClick(View view) {
        if (transfer.getTeamOld() != null) {
            if (adapter.app.isPremium() ||
                    (transfer.getTeamOld()!= null && transfer.getTeamOld().getId().equals("56"))) {
                // The team id is read from the adapter's list at the stored position.
                AppUtils.openTeam(adapter.context, adapter.transfers.get(position).getTeamOld().getId());
            } else {
                adapter.openPurchaseScreen();
            }
        }
    }
}
