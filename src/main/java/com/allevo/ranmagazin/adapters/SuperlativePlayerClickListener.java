/*
 * Opens the player detail screen for the player id captured when a superlative table row was
 * filled. The adapter supplies the context; the id is passed on unchanged even when it is null.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.util.AppUtils;

class SuperlativePlayerClickListener implements View.OnClickListener {
	final SuperlativeTableAdapter adapter;
	final String playerId;

	SuperlativePlayerClickListener(SuperlativeTableAdapter adapter, String id) {
		this.adapter    = adapter;
		this.playerId	= id;
	}

	@Override
	public void onClick(View view) {
		AppUtils.openPlayerDetail(adapter.context, this.playerId);
	}
}
