/*
 * Passes the stored label and the owning DonutTableViewSuperlative's context to
 * AppUtils.openPlayerDetail on every click, so the clicked view itself is ignored.
 */
package com.allevo.ranmagazin.views;

import android.view.View;

import com.allevo.ranmagazin.util.AppUtils;

class SuperlativeClickListener implements View.OnClickListener {
    final String label;
    final DonutTableViewSuperlative superlativeView;

    SuperlativeClickListener(DonutTableViewSuperlative superlativeView, String label) {
        this.superlativeView = superlativeView;
        this.label = label;
    }


    @Override
    public void onClick(View v) {
        AppUtils.openPlayerDetail(superlativeView.context, label);
    }
}
