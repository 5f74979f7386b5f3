/*
 * Handles the continue-free button: it switches PurchaseScreen between free and paid presentation,
 * then logs a tracking event with an empty parameter map.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

import com.allevo.ranmagazin.tracking.EventTracker;

import java.util.HashMap;

class ContinueFreeClickListener implements View.OnClickListener {
    final PurchaseScreen iabFragment;

    ContinueFreeClickListener(PurchaseScreen iabFragment) {
        this.iabFragment = iabFragment;
    }

    @Override
    public void onClick(View v) {
        // Tablets and phones toggle differently; see toggleFreeContent.
        iabFragment.toggleFreeContent();

        HashMap<String, String> params = new HashMap<>();
        EventTracker.getInstance(iabFragment.getActivity().getApplicationContext())
                .trackEvent("Purchase Screen Probelesen", params);
    }
}
