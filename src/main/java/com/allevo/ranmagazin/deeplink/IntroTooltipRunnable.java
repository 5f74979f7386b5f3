/*
 * Runs later from the fragment's Handler and shows the fragment's comparison intro text as a small
 * popup anchored on the given view, using the hosting DrawerBaseActivity.
 */
package com.allevo.ranmagazin.deeplink;

import android.view.View;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;

import de.ran.ranmagazin.R;

class IntroTooltipRunnable implements Runnable{
    final PlayerProfilePhoneFragment fragment;
    final View view;

    IntroTooltipRunnable(PlayerProfilePhoneFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;

    }

    @Override
    public void run() {
        ((DrawerBaseActivity) fragment.getActivity()).showSmallPopup(view,fragment.getString(R.string.player_comparison_intro_phone));
    }
}
