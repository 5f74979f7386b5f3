/*
 * Receives the result of the fragment's asynchronous PlayerProfile load. On success or error it
 * clears the fragment's loading flag, so a later onResume can request again.
 */
package com.allevo.ranmagazin.deeplink;

import com.allevo.ranmagazin.data.DataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerProfile;
import com.allevo.ranmagazin.util.Logger;

class PlayerProfileCallback implements DataCallback {

    final PlayerProfilePhoneFragment fragment;

    PlayerProfileCallback(PlayerProfilePhoneFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onSuccess(final Object data) {
        // Cleared before anything else, so the fragment can request again even when it is detached
        // and nothing gets shown.
        fragment.loading = false;

        // goalkeeper is always updated, but the profile is shown only while getActivity() returns non-null.
        fragment.goalkeeper = ((PlayerProfile) data).isGoalkeeper();
        if (fragment.getActivity() != null) {
            // goalkeeper is assigned first because showDefenseStats reads it to decide whether to
            // fill the goalkeeper block.
            fragment.showProfile((PlayerProfile) data);
        }
    }

    @Override
    public void onError(DataException e) {
        fragment.loading = false;
        Logger.logException("RAN_MAGAZIN", e);
    }
}
