/*
 * Handles taps on the close button: it casts the fragment's activity to DrawerBaseActivity and
 * asks it to hide the widget.
 */
package com.allevo.ranmagazin.deeplink;

import android.view.View;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;

class HideWidgetClickListener implements View.OnClickListener {
    final PlayerProfilePhoneFragment fragment;

    HideWidgetClickListener(PlayerProfilePhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((DrawerBaseActivity)fragment.getActivity()).hideWidget();
    }


}
