/*
 * Hides the widget when the cancel button in IabPageFragment is tapped, by casting the fragment's
 * host activity to DrawerBaseActivity and calling hideWidget.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;

class IabCancelClickListener implements View.OnClickListener {

    final IabPageFragment fragment;

    IabCancelClickListener(IabPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((DrawerBaseActivity)fragment.getActivity()).hideWidget();
    }
}
