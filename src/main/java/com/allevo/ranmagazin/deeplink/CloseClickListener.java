/*
 * Handles the picker's close button by opening the detail screen of the left player, whose id
 * comes from the fragment.
 */
package com.allevo.ranmagazin.deeplink;

import android.view.View;

import com.allevo.ranmagazin.util.AppUtils;

class CloseClickListener implements View.OnClickListener {

    final PlayerComparisonSelectFragment fragment;

    CloseClickListener(PlayerComparisonSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openPlayerDetail(fragment.getActivity(), fragment.getLeftPlayerId());
    }
}
