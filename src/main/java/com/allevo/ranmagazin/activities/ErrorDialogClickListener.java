/*
 * Click handler for the imprint error dialog. Any button press finishes the activity held by the
 * owning ImprintPageCallback, whichever button was pressed.
 */
package com.allevo.ranmagazin.activities;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener
{
	final ImprintPageCallback callback;

	ErrorDialogClickListener(ImprintPageCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// end activity
		callback.activity.finish();
	}
}
