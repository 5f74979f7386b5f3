/*
 * Handles taps on a transfer row's former-team name. For premium users, or a former team with id
 * "56", it opens the team's screen, and otherwise the purchase screen. It does nothing when there
 * is no former team.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.util.AppUtils;

class TeamOldNameClickListener implements View.OnClickListener {
    final Transfer transfer;
    final TransfersAdapter adapter;
    final int position;

    TeamOldNameClickListener(TransfersAdapter adapter, Transfer transfer, int position) {
        this.adapter = adapter;
        this.transfer = transfer;
        this.position = position;
    }

    public void onClick(View view) {
        if (transfer.getTeamOld() != null) {
            if (adapter.app.isPremium() ||
                    (transfer.getTeamOld()!= null && transfer.getTeamOld().getId().equals("56"))) {
                // Reads the id through the adapter's list at the stored position.
                AppUtils.openTeam(adapter.context, adapter.transfers.get(position).getTeamOld().getId());
            } else {
                adapter.openPurchaseScreen();
            }
        }
    }
}
