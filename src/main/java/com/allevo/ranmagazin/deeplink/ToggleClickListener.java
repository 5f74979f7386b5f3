/*
 * Flips the stored open state of the clicked header through setHeaderExpanded, which updates the
 * content visibility and the arrow.
 */
package com.allevo.ranmagazin.deeplink;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final PlayerProfilePhoneFragment fragment;

    ToggleClickListener(PlayerProfilePhoneFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {
        fragment.setHeaderExpanded(v, !fragment.expandedStates.get(v));
    }
}
