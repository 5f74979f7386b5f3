/*
 * Passes the stored label and the owning DonutTableView's context to AppUtils.openPlayerDetail on
 * every click; the clicked view itself is ignored.
 */
package com.allevo.ranmagazin.views;

import android.view.View;

import com.allevo.ranmagazin.util.AppUtils;

class DonutTableClickListener implements View.OnClickListener {
    final String label;
    final DonutTableView tableView;

    DonutTableClickListener(DonutTableView tableView, String label) {
        this.tableView = tableView;
        this.label = label;
    }


    @Override
    public void onClick(View v) {
        AppUtils.openPlayerDetail(tableView.context,label);
    }
}
