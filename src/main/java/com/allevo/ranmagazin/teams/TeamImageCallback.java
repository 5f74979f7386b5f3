/*
 * Compares the server's last-changed string for the team picture with the value the application
 * stored for that team. It then loads the picture into the fragment's lineupImage.
 */
package com.allevo.ranmagazin.teams;

import com.allevo.fivecms.api.TeamImageLastChangedCallback;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.util.ImageHelper;

class TeamImageCallback implements TeamImageLastChangedCallback {

	final TeamLineupFragment fragment;

	TeamImageCallback(TeamLineupFragment parfragment) {
		this.fragment = parfragment;
	}

	@Override
	public void success(String parLastChanged) {
		RANApplication app = (RANApplication)fragment.getActivity().getApplicationContext();
		String localLastChanged = app.getTeamPictureLastChanged(fragment.team.getId());
		// The comparison ignores case; any other difference sets picChanged.
		boolean picChanged = !localLastChanged.equalsIgnoreCase(parLastChanged);
		ImageHelper.loadTeamPicture(fragment.lineupImage, fragment.getActivity(), fragment.team.getId(), fragment.isReadOnly, picChanged);
		// The new value is stored after the load call, so the next check compares against it.
		app.setTeamPictureLastChanged(fragment.team.getId(), parLastChanged);
	}

	@Override
	public void failure() {
		// Without a server value, the picture is loaded with picChanged false.
		ImageHelper.loadTeamPicture(fragment.lineupImage, fragment.getActivity(), fragment.team.getId(), fragment.isReadOnly, false);
	}

}
