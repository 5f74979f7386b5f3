/*
 * Deferred task that shows the player-comparison intro text as a small popup anchored to a view.
 * PlayerProfileFragment.showIntroTip posts it with a 3000 ms delay, and onPause cancels it.
 */
package com.allevo.ranmagazin.playercompare;

import android.view.View;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;

import de.ran.ranmagazin.R;

class IntroTipRunnable implements Runnable {

    final PlayerProfileFragment fragment;
    final View anchorView;

    IntroTipRunnable(PlayerProfileFragment fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        ((DrawerBaseActivity) fragment.getActivity()).showSmallPopup(
                anchorView, fragment.getString(R.string.player_comparison_intro));
    }
}
