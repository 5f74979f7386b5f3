/*
 * Builds the team picker as an AlertDialog whose rows come from the hosting StatsActivity's
 * TeamSelectionAdapter. A TeamPickerClickListener forwards the chosen row back to that activity.
 * After creation, the dialog window's width is set from a dimension resource.
 */
package com.allevo.ranmagazin.teams;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.allevo.ranmagazin.activities.StatsActivity;
import com.allevo.ranmagazin.adapters.TeamSelectionAdapter;

import de.ran.ranmagazin.R;

/**
 * Dialog listing teams for a StatsActivity. The cast below throws unless getActivity() returns a
 * StatsActivity.
 */
public class TeamPickerDialogFragment extends DialogFragment
{


	@Override
	public Dialog onCreateDialog(Bundle bundle)
	{
		final StatsActivity statsActivity = (StatsActivity)getActivity();
		// The same adapter instance goes to both setAdapter and the listener, so a tapped position
		// indexes the rows the dialog shows.
		final TeamSelectionAdapter teamAdapter = statsActivity.getListAdapter();
		AlertDialog.Builder builder = new AlertDialog.Builder(statsActivity);

		builder.setTitle( R.string.select_team );

		builder.setAdapter(teamAdapter, new TeamPickerClickListener(this,teamAdapter,statsActivity));

		AlertDialog dialog = builder.create();

		configureDialogWidth(dialog);

		return dialog;
	}

	private void configureDialogWidth(AlertDialog dialog)
	{
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// Copying the current attributes first keeps every other window setting, so only the width
		// changes.
		params.copyFrom( dialog.getWindow().getAttributes() );
		Context context = dialog.getContext();
		// getDimension returns pixels as a float, and the cast drops the fraction.
		params.width = (int)context.getResources().getDimension( R.dimen.stats_team_picker_dialog_width );
		dialog.getWindow().setAttributes( params );
	}

}
