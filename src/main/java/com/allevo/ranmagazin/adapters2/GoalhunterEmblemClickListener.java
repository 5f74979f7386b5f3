/*
 * Opens the team screen for the entry at a fixed list position when the emblem is tapped. The
 * entry is resolved from the adapter's goalhunters list only at click time, so the listener sees
 * whatever sits at that position then.
 */
package com.allevo.ranmagazin.adapters2;

import android.view.View;

import com.allevo.ranmagazin.util.AppUtils;

class GoalhunterEmblemClickListener implements View.OnClickListener {
    final GoalhunterAdapter adapter;
    final int position;

    GoalhunterEmblemClickListener(GoalhunterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openTeam(adapter.context, adapter.goalhunters.get(position).getTeamId());
    }
}
