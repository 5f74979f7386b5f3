/*
 * Starts a purchase through the hosting DrawerBaseActivity when the buy button is tapped, then
 * logs a tracking event. Taps that come too soon after the last accepted one are ignored.
 */
package com.allevo.ranmagazin.teams;

import android.os.SystemClock;
import android.view.View;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;
import com.allevo.ranmagazin.tracking.EventTracker;

import java.util.HashMap;

class BuyClickListener implements View.OnClickListener {
    final PurchaseScreen iabFragment;

    BuyClickListener(PurchaseScreen iabFragment) {
        this.iabFragment = iabFragment;
    }

    @Override
    public void onClick(View v) {
        // A tap is accepted only if at least 2000 ms have passed since the last accepted tap.
        // Example: if a tap is accepted at 10000, a tap at 11500 is dropped and one at 12000
        // passes.
        if (SystemClock.elapsedRealtime() - iabFragment.lastPurchaseClickTime >= 2000) {
            iabFragment.lastPurchaseClickTime = SystemClock.elapsedRealtime();

            ((DrawerBaseActivity) iabFragment.getActivity()).launchPurchase();

            HashMap<String, String> params = new HashMap<>();
            EventTracker.getInstance(iabFragment.getActivity().getApplicationContext())
                    .trackEvent("Purchase Screen Kaufen", params);
        }
    }
}
