/*
 * A click collapses the fragment's jersey section when jerseysExpanded is set and expands it
 * otherwise; those fragment methods update the flag.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

class JerseysToggleListener implements View.OnClickListener {

	final TeamLineupFragment fragment;

	JerseysToggleListener(TeamLineupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.jerseysExpanded) {
			fragment.collapseJerseys();
		} else {
			fragment.expandJerseys();
		}
	}
}
