/*
 * Callback for loading a deeplinked player: on success it stores the player on the fragment and,
 * if the fragment is attached, sends a tracking event with the player's full name and the given
 * title. On error it only logs the exception.
 */
package com.allevo.ranmagazin.playercompare;

import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.data.DataCallback;
import com.allevo.ranmagazin.data.errors.DataException;
import com.allevo.ranmagazin.data.models.player.PlayerWithNameFull;
import com.allevo.ranmagazin.util.Logger;

class DeeplinkPlayerCallback implements DataCallback {
	final PlayerProfileInfoFragment fragment;
	final String title;

	DeeplinkPlayerCallback(PlayerProfileInfoFragment fragment, String title) {
		this.fragment = fragment;
		this.title = title;
	}

	@Override
	public void onSuccess(Object object) {
		// The cast assumes the loader delivers a PlayerWithNameFull; the field is set even when
		// the fragment is detached.
		fragment.deeplinkPlayer = (PlayerWithNameFull) object;
		// getActivity returns null when detached, and tracking needs its application context.
		if (fragment.getActivity() != null) {
			EventTracker.getInstance(fragment.getActivity().getApplicationContext())
					.trackEvent(
							"Spielerprofil Deeplink Subnavi",
							"Spielername", fragment.deeplinkPlayer.getNameFull(),
							"Titel", title);
		}
	}

	@Override
	public void onError(DataException exception) {
		// On failure deeplinkPlayer is left unchanged and no tracking event is sent.
		Logger.logException("RAN_MAGAZIN", exception);
	}
}
