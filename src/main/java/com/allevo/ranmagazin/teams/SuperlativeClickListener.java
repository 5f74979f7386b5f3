/*
 * Opens the player detail screen for one superlative cell's player when its image is tapped, using
 * the superlatives fragment's activity and the stored player id.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

import com.allevo.ranmagazin.util.AppUtils;

class SuperlativeClickListener implements View.OnClickListener {

	final String playerId;
	final SuperlativesFragment superlativesFragment;

	SuperlativeClickListener(SuperlativesFragment superlativesFragment, String playerId) {
		this.superlativesFragment = superlativesFragment;
		this.playerId = playerId;
	}

	@Override
	public void onClick(View v) {
		AppUtils.openPlayerDetail(superlativesFragment.activity, playerId);
	}
}
