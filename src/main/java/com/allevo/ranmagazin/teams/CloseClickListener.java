/*
 * Click handler for the earnings view's close button, set up in TeamEarningsFragment.onCreateView;
 * it asks the hosting TeamActivity to hide its widget.
 */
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
		// This cast throws unless fragment.getActivity() returns a TeamActivity.
		final TeamActivity parent = (TeamActivity)this.fragment.getActivity();
		parent.hideWidget();
	}
}
