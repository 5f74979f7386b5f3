/*
 * Caches the round-number text view of a schedule header, stored as that header view's tag for
 * reuse.
 */
package com.allevo.ranmagazin.adapters2;

import android.widget.TextView;

class ScheduleHeaderHolder {
    final ScheduleAdapter adapter;
    TextView roundNumber;

    ScheduleHeaderHolder(ScheduleAdapter adapter) {
        this.adapter = adapter;
    }
}
