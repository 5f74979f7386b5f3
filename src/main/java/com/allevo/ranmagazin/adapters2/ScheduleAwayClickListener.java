/*
 * Handles taps on a schedule row's away club. Without premium, and for any away club id other than
 * "56", it calls openWidgetUri; otherwise it opens that club's team screen. The event is read from
 * the adapter's list by position at click time.
 */
package com.allevo.ranmagazin.adapters2;

import android.view.View;

import com.allevo.ranmagazin.util.AppUtils;

class ScheduleAwayClickListener implements View.OnClickListener {
    final ScheduleAdapter adapter;
    final int position;

    ScheduleAwayClickListener(ScheduleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.app.isPremium() && !adapter.events.get(position).getClubAwayId().equals("56")){
            adapter.openWidgetUri();
        } else {
            AppUtils.openTeam(adapter.context, adapter.events.get(position).getClubAwayId());
        }
    }
}
