/*
 * Receives the two PlayerProfile results of the pair query in loadProfiles, left player first. It
 * fills the left panel and creates the comparison fragment on first use. It then either shows that
 * fragment or binds both profiles into it.
 */
package com.allevo.ranmagazin.playercompare;

import com.allevo.ranmagazin.data.ListDataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.util.Logger;

import java.util.List;

class TwoPlayerLoadCallback implements ListDataCallback {

    final PlayerProfileFragment fragment;

    TwoPlayerLoadCallback(PlayerProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List result) {
        // The flag is set only when both entries are goalkeepers; otherwise it keeps its previous
        // value.
        if (((PlayerProfile) result.get(0)).isGoalkeeper() && ((PlayerProfile) result.get(1)).isGoalkeeper()) {
            fragment.bothGoalkeepers = true;
        }

        fragment.loadingProfiles = false;
        fragment.fillProfile(fragment.leftPanel, (PlayerProfile) result.get(0));
        if (fragment.comparisonFragment == null) {
            if (fragment.bothGoalkeepers) {
                fragment.comparisonFragment = new GoalieComparisonFragment();
            } else {
                fragment.comparisonFragment = new PlayerComparisonFragment();
            }
        }
        // Unlike in SinglePlayerLoadCallback, selectable is reapplied on every load, including to
        // an existing fragment.
        fragment.comparisonFragment.setSelectable(fragment.bothGoalkeepers);
        fragment.leftProfile = (PlayerProfile) result.get(0);

        // A comparison opened with both ids has no view yet: it is shown first, and its
        // onFragmentChanged loads the pair again to fill it.
        if (fragment.comparisonFragment.getView() == null) {
            fragment.showRightFragment();
            return;
        }
        // Binds the pair in query order: the left profile first, then the right one.
        fragment.comparisonFragment.bindComparison((PlayerProfile) result.get(0), (PlayerProfile) result.get(1));
    }

    @Override
    public void onError(DataException e) {
        fragment.loadingProfiles = false;
        Logger.logException("RAN_MAGAZIN", e);
    }

    @Override
    public void onProgress(float progress) {

    }
}
