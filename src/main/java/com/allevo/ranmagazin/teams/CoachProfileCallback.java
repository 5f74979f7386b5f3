/*
 * Receives the asynchronously loaded coach profile and hands it to CoachProfileFragment for
 * display, then records a tracking event with the team and coach names. onError does nothing, so a
 * failed load leaves the profile screen unfilled.
 */
package com.allevo.ranmagazin.teams;

import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.data.DataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.CoachProfile;

class CoachProfileCallback implements DataCallback {

    CoachProfileCallback (CoachProfileFragment f) {
        fragment = f;
    }

    private final CoachProfileFragment fragment;
    @Override
    public void onSuccess(final Object data) {
        // The data source must deliver a CoachProfile here, or the cast throws.
        CoachProfile p = (CoachProfile) data;
        // A screen left before the load ended shows nothing.
        if (fragment.getActivity() == null) return;
        fragment.showProfile(p);

        // Runs only after showProfile returns, so an exception while filling the views also skips
        // the event.
        EventTracker.getInstance(fragment.getActivity().getApplicationContext()).trackEvent("Trainerprofil", "Vereinsname", p.getTeam().getNameFull(), "Trainername", p.getNameFull());
    }

    @Override
    public void onError(DataException exception) {

    }
}
