/*
 * Handles taps on a transfer row's new-team emblem. For premium users, or when the new team's id
 * is "56", it opens that team's screen; otherwise it opens the purchase screen. With no new team
 * the tap does nothing.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.util.AppUtils;

class TeamNewEmblemClickListener implements View.OnClickListener {
    final Transfer transfer;
    final TransfersAdapter adapter;
    final int position;

    TeamNewEmblemClickListener(TransfersAdapter adapter, Transfer transfer, int position) {
        this.adapter = adapter;
        this.transfer = transfer;
        this.position = position;
    }

    public void onClick(View view) {
        if (transfer.getTeamNew() != null) {
            if (adapter.app.isPremium() ||
                    (transfer.getTeamNew()!= null && transfer.getTeamNew().getId().equals("56"))) {
                // The team id is read from the adapter's list at the stored position.
                AppUtils.openTeam(adapter.context, adapter.transfers.get(position).getTeamNew().getId());
            } else {
                adapter.openPurchaseScreen();
            }
        }
    }
}
