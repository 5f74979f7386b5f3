/*
 * Closes the player widget: a click on the left panel's close button asks the hosting activity to
 * hide it. The cast assumes that the activity is a DrawerBaseActivity.
 */
package com.allevo.ranmagazin.playercompare;

import android.view.View;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;

class CloseButtonClickListener implements View.OnClickListener {

    final PlayerProfileFragment fragment;

    CloseButtonClickListener(PlayerProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((DrawerBaseActivity) fragment.getActivity()).hideWidget();
    }
}
