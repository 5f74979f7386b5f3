/*
 * Handles a tap in the team picker dialog. It fetches the TeamSelection at the tapped adapter
 * position and hands that team's getNameDflFull value to the StatsActivity's onTeamNameSelected.
 */
package com.allevo.ranmagazin.teams;

import android.content.DialogInterface;

import com.allevo.ranmagazin.activities.StatsActivity;
import com.allevo.ranmagazin.adapters.TeamSelectionAdapter;
import com.allevo.ranmagazin.data.models.team.TeamSelection;
import com.allevo.ranmagazin.util.Logger;

// ///////////////////////////////
// Listener class to deal with
// team dialog list selection
// ///////////////////////////////
class TeamPickerClickListener implements DialogInterface.OnClickListener
{

        final TeamPickerDialogFragment outerFragment;
        final TeamSelectionAdapter teamAdapter;
        final StatsActivity activity;

        TeamPickerClickListener(TeamPickerDialogFragment outerFragment, TeamSelectionAdapter teamAdapter, StatsActivity statsActivity)
        {
            this.outerFragment = outerFragment;
            this.teamAdapter = teamAdapter;
            this.activity = statsActivity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int position)
        {
            // position is the index of the tapped row, so it maps directly into the same adapter
            // the dialog was built with.
            TeamSelection teamSelection = teamAdapter.getItem( position );
            // The log shows getNameFull, whereas the value passed on comes from getNameDflFull.
            Logger.logWarn("TeamPickerDialogFragment", "Selected Team is "+teamSelection.getNameFull());
            activity.onTeamNameSelected(teamSelection.getNameDflFull());
        }

}
