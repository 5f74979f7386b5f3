/*
 * Handles taps on a transfer row's player name. It opens the player detail when the user has
 * access, and otherwise the purchase screen. A transfer with no player ignores the tap.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.util.AppUtils;

class PlayerNameClickListener implements View.OnClickListener {
    final Transfer transfer;
    final TransfersAdapter adapter;
    final int position;

    PlayerNameClickListener(TransfersAdapter adapter, Transfer transfer, int position) {
        this.adapter = adapter;
        this.transfer = transfer;
        this.position = position;
    }

    public void onClick(View view) {
        if (transfer.getPlayer() != null) {
            // Access means a premium user, or either team has id "56". For example, a non-premium
            // user with old team "56" and new team "12" gets the detail screen.
            if (adapter.app.isPremium() ||
                    (transfer.getTeamOld()!= null && transfer.getTeamOld().getId().equals("56")) ||
                    (transfer.getTeamNew()!= null) && transfer.getTeamNew().getId().equals("56")) {
                // Same access test as the enclosing branch.
                if (adapter.app.isPremium() ||
                        (transfer.getTeamOld()!= null && transfer.getTeamOld().getId().equals("56")) ||
                        (transfer.getTeamNew()!= null && transfer.getTeamNew().getId().equals("56"))) {
                    AppUtils.openPlayerDetail(adapter.context, adapter.transfers.get(position).getPlayer().getId());
                }
            } else {
                adapter.openPurchaseScreen();
            }
        }
    }
}
