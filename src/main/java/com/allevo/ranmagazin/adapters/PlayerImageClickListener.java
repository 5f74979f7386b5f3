/*
 * Opens the player detail screen when a transfer row's portrait is tapped. TransfersAdapter
 * creates one per bound row, holding that row's transfer and position.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.util.AppUtils;

class PlayerImageClickListener implements View.OnClickListener {
    final Transfer transfer;
    final TransfersAdapter adapter;
    final int position;

    PlayerImageClickListener(TransfersAdapter adapter, Transfer transfer, int position) {
        this.adapter = adapter;
        this.transfer = transfer;
        this.position = position;
    }

    public void onClick(View view) {
        if (transfer.getPlayer() != null) {
            // The null check uses the held transfer, but the id is read from the adapter's list at
            // the stored position.
            AppUtils.openPlayerDetail(adapter.context, adapter.transfers.get(position).getPlayer().getId());
        }
    }
}
