package com.allevo.ranmagazin.teams;

import android.view.View;

import com.allevo.ranmagazin.activities.TeamActivity;

class CloseClickListener implements View.OnClickListener {
	final TeamEarningsFragment fragment;

	CloseClickListener(TeamEarningsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// This cast throws unless fragment.h() returns a TeamActivity.
		final TeamActivity parent = (TeamActivity)this.fragment.h();
		parent.closeOverlay();
	}
}
