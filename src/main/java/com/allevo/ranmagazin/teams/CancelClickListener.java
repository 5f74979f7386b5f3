package com.allevo.ranmagazin.teams;

import android.view.View;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;

/**
 * Tablet close button; calls hideWidget on the DrawerBaseActivity obtained from getActivity().
 */
class CancelClickListener implements View.OnClickListener {
    final PurchaseScreen iabFragment;

    CancelClickListener(PurchaseScreen iabFragment) {
        this.iabFragment = iabFragment;
    }

    @Override
    public void onClick(View v) {
        ((DrawerBaseActivity) iabFragment.getActivity()).hideWidget();
    }
}
