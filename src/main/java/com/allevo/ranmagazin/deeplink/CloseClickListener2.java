package com.allevo.ranmagazin.deeplink;

import android.view.View;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;

/**
 * Close button handler. It hides the widget through the host activity, which must be a
 * DrawerBaseActivity.
 */
class CloseClickListener2 implements View.OnClickListener {
    final PlayerProfilePhoneFragment fragment;

    CloseClickListener2(PlayerProfilePhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((DrawerBaseActivity)fragment.getActivity()).hideWidget();
    }


}
