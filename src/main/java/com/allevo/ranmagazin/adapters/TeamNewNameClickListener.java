/*
 * Handles taps on a transfer row's new-team name. A premium user, or a new team with id "56",
 * leads to that team's screen; any other case opens the purchase screen. A transfer without a new
 * team ignores the tap.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.util.AppUtils;

class TeamNewNameClickListener implements View.OnClickListener {
    final Transfer transfer;
    final TransfersAdapter adapter;
    final int position;

    TeamNewNameClickListener(TransfersAdapter adapter, Transfer transfer, int position) {
        this.adapter = adapter;
        this.transfer = transfer;
        this.position = position;
    }

    public void onClick(View view) {
        if (transfer.getTeamNew() != null) {
            if (adapter.app.isPremium() ||
                    (transfer.getTeamNew()!= null && transfer.getTeamNew().getId().equals("56"))) {
                // The id comes from the adapter's list entry at the stored position, not from the
                // held transfer.
                AppUtils.openTeam(adapter.context, adapter.transfers.get(position).getTeamNew().getId());
            } else {
                adapter.openPurchaseScreen();
            }
        }
    }
}
