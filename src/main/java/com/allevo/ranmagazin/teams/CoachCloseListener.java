/*
 * Handles the coach profile close button by casting the fragment's activity to DrawerBaseActivity
 * and calling hideWidget.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;

class CoachCloseListener implements View.OnClickListener {
    private final CoachProfileFragment fragment;

    CoachCloseListener(CoachProfileFragment coachProfileFragment) {
        fragment = coachProfileFragment;
    }

    @Override
    public void onClick(View v) {
        ((DrawerBaseActivity) fragment.getActivity()).hideWidget();
    }
}
