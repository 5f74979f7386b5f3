/*
 * Receives the single PlayerProfile loaded by loadProfiles when there is no right player. It
 * stores that profile as the left one, makes sure a comparison fragment exists, and fills the left
 * panel plus either the comparison fragment or the info fragment.
 */
package com.allevo.ranmagazin.playercompare;

import com.allevo.ranmagazin.data.DataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.util.Logger;

class SinglePlayerLoadCallback implements DataCallback {

    final PlayerProfileFragment fragment;

    SinglePlayerLoadCallback(PlayerProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // Cleared first so that later loads can start even when the UI update below is skipped.
        fragment.loadingProfiles = false;
        fragment.leftProfile = (PlayerProfile) result;
        // A single goalkeeper is enough to set bothGoalkeepers here, so a goalkeeper's comparison
        // is created as the goalie variant.
        if (((PlayerProfile) result).isGoalkeeper()) {
            fragment.bothGoalkeepers = true;
        }

        // UI work is skipped while the fragment is detached, but the profile and the flags are
        // still stored.
        if (fragment.getActivity() != null) {
            if (fragment.comparisonFragment == null) {
                if (fragment.bothGoalkeepers) {
                    fragment.comparisonFragment = new GoalieComparisonFragment();
                } else {
                    fragment.comparisonFragment = new PlayerComparisonFragment();
                }
                // Created only once; it is selectable only as the goalie variant, and
                // TeamsLoadCallback then keeps only goalkeepers in the pick lists.
                fragment.comparisonFragment.setSelectable(fragment.bothGoalkeepers);
            }

            fragment.fillProfile(fragment.leftPanel, fragment.leftProfile);
            // In COMPARISON_SELECT the left profile goes into the comparison fragment; in any
            // other mode the info fragment shows it.
            if (fragment.displayMode == PlayerProfileTab.COMPARISON_SELECT) {
                fragment.comparisonFragment.bindProfile(fragment.leftProfile);
            } else {
                fragment.infoFragment.setPlayerId(fragment.leftPlayerId);
                fragment.infoFragment.showProfile(fragment.leftProfile);
            }
        }
    }

    @Override
    public void onError(DataException e) {
        fragment.loadingProfiles = false;
        Logger.logException("RAN_MAGAZIN", e);
    }
}
