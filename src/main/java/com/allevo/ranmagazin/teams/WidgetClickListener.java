/*
 * Click listener that holds one tournament id and passes it to the fragment's openWidget on each
 * tap.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

class WidgetClickListener implements View.OnClickListener {
    final TeamsOverviewFragment owner;
    final int widgetType;

    WidgetClickListener(TeamsOverviewFragment owner, int widgetType) {
        this.owner = owner;
        this.widgetType = widgetType;
    }

    @Override
    public void onClick(View view) {
        owner.openWidget(widgetType);
    }
}
