package com.allevo.ranmagazin.activities;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * A widget panel that the user drags closed on the magazine screen drops its widget, as the close
 * button does.
 */
class MagazinePanelListener implements SlidingUpPanelLayout.PanelSlideListener {

    final MagazineActivity activity;

    MagazinePanelListener(final MagazineActivity magazineActivity) {
        this.activity = magazineActivity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelCollapsed(View panel) {
        activity.hideWidget();
    }

    @Override
    public void onPanelExpanded(View panel) {
    }

    @Override
    public void onPanelAnchored(View panel) {
    }

    @Override
    public void onPanelHidden(View panel) {
    }
}
