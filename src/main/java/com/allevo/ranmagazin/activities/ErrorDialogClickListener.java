package com.allevo.ranmagazin.activities;

import android.content.DialogInterface;

/**
 * Click handler for the imprint error dialog. It closes the imprint screen.
 */
class ErrorDialogClickListener implements DialogInterface.OnClickListener
{
	final ImprintPageCallback outer;

	ErrorDialogClickListener(ImprintPageCallback outer)
	{
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// end activity
		outer.activity.finish();
	}
}
