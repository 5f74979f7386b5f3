/*
 * Receives the imprint page download. Success stores the page and builds the pager, and progress
 * updates are forwarded to the UI thread. Failure logs the exception and shows a dialog whose
 * button finishes the activity through ErrorDialogClickListener.
 */
package com.allevo.ranmagazin.activities;

import android.app.AlertDialog;
import android.content.Context;

import com.allevo.fivecms.api.PageDownloadCallback;
import com.allevo.fivecms.error.PageException;
import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.util.Logger;

import de.ran.ranmagazin.R;

class ImprintPageCallback implements PageDownloadCallback
{
	final ImprintActivity activity;

	final Context context;

	ImprintPageCallback(ImprintActivity activity, Context context)
	{
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void success(Page page)
	{
		activity.page = page;
		activity.setupPager();
	}

	@Override
	public void failure(PageException exception)
	{
		Logger.logException("FIVE_CMS", exception);

		// show error dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(activity.getString(R.string.alert_dialog_start_title));
		// With setCancelable(false), the Ok button is the only way to close the dialog, so leaving
		// the screen always ends the activity.
		builder.setMessage(activity.getString(R.string.alert_dialog_imprint_content)).setCancelable(false).setPositiveButton("Ok", new ErrorDialogClickListener(this));
		AlertDialog errorDialog = builder.create();
		errorDialog.show();
	}

	@Override
	public void progress(Float percent)
	{
		// The progress update is wrapped in runOnUiThread because Android views may only be
		// changed on the UI thread.
		activity.runOnUiThread(new ImprintProgressUpdateRunnable(this, percent));
	};
}
