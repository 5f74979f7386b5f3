/*
 * Click handler that clears the right player by calling onPlayerSelected(null) on the host, which
 * returns it to INFO mode.
 */
package com.allevo.ranmagazin.playercompare;

import android.view.View;

class RightPlayerClickListener implements View.OnClickListener {

    final PlayerInfoFragment fragment;

    RightPlayerClickListener(PlayerInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.profileFragment.onPlayerSelected(null);
    }
}
