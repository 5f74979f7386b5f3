/*
 * Handles the article close button by casting the fragment's current activity to
 * DrawerBaseActivity and asking it to hide its widget.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;

class CloseButtonListener implements View.OnClickListener {
    private final TransferNewsDetailsFragment fragment;

    CloseButtonListener(TransferNewsDetailsFragment transferNewsDetailsFragment) {
        fragment = transferNewsDetailsFragment;
    }

    @Override
    public void onClick(View v) {
        ((DrawerBaseActivity) fragment.getActivity()).hideWidget();
    }
}
