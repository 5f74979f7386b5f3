/*
 * Opens the player detail screen for the entry at a fixed position when the tablet portrait is
 * tapped. It does nothing if that entry has no player id, and the entry is looked up at click
 * time.
 */
package com.allevo.ranmagazin.adapters2;

import android.view.View;

import com.allevo.ranmagazin.util.AppUtils;

class GoalhunterPlayerClickListener implements View.OnClickListener {
    final GoalhunterAdapter adapter;
    final int position;

    GoalhunterPlayerClickListener(GoalhunterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.goalhunters.get(position).getPlayerId() != null) {
            AppUtils.openPlayerDetail(adapter.context, adapter.goalhunters.get(position).getPlayerId());
        }
    }
}
