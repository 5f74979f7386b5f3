/*
 * Handles the left panel's select button: it advances the host fragment's display mode, updates
 * the button icon, and then lets showRightFragment swap the right frame. Clicks that come too
 * close together are dropped.
 */
package com.allevo.ranmagazin.playercompare;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;

import com.allevo.ranmagazin.RANApplication;

import de.ran.ranmagazin.R;

class SelectButtonClickListener implements View.OnClickListener {

    private long lastClickTime;

    final PlayerProfileFragment fragment;
    final ImageButton selectButton;

    SelectButtonClickListener(PlayerProfileFragment fragment, ImageButton selectButton) {
        this.fragment = fragment;
        this.selectButton = selectButton;
        // Starting at 0 lets the first click through unless the device booted less than 1.2
        // seconds earlier.
        this.lastClickTime = 0;
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks within 1.2 seconds of the previous one
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1200) {
            return;
        }
        // Only accepted clicks move the window; with clicks at 1000, 1800 and 2300 ms, the first
        // and third are accepted, since 1800 is 800 ms after 1000 and 2300 is 1300 ms after it.
        lastClickTime = SystemClock.elapsedRealtime();
        ((RANApplication) fragment.context.getApplicationContext()).setPlayerComparison(true);

        // The application flag set just above stops showIntroTip from showing the intro again.
        // INFO and COMPARISON_SELECT toggle between each other.
        if (fragment.displayMode == PlayerProfileTab.INFO) {
            fragment.displayMode = PlayerProfileTab.COMPARISON_SELECT;
            selectButton.setImageResource(R.drawable.ic_add_player_inactive);
        } else if (fragment.displayMode == PlayerProfileTab.COMPARISON_SELECT) {
            fragment.displayMode = PlayerProfileTab.INFO;
            selectButton.setImageResource(R.drawable.ic_add_player);
        } else if (fragment.displayMode == PlayerProfileTab.COMPARISON) {
            // Removing the partner keeps the right player as the new left one; the ids change here
            // without a reload, and the next loadProfiles call picks them up.
            fragment.leftPlayerId = fragment.rightPlayerId;
            fragment.rightPlayerId = null;
            fragment.displayMode = PlayerProfileTab.INFO;
            selectButton.setImageResource(R.drawable.ic_add_player);
        }
        // In INFO this shows the info fragment; in COMPARISON_SELECT it shows the comparison
        // fragment only if one already exists.
        fragment.showRightFragment();
    }
}
