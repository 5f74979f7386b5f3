/*
 * Opens the comparison widget through the fragment, ignoring taps that come too close together.
 */
package com.allevo.ranmagazin.deeplink;

import android.os.SystemClock;
import android.view.View;

class ThrottledSelectClickListener implements View.OnClickListener{
    final PlayerProfilePhoneFragment fragment;
    private long         		lastClickTime					= 0;

    ThrottledSelectClickListener(PlayerProfilePhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ignore repeated taps within 1.2 seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 1200) {
            return;
        }
        // Updated only for taps that pass, so taps at 10000, 10800 and 11300 ms open at 10000 and
        // 11300.
        lastClickTime = SystemClock.elapsedRealtime();
        fragment.openWidget();
    }
}
