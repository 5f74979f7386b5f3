/*
 * Shows a loading fraction on the imprint activity's progress bar and as percent text, reaching
 * both views through the callback's activity.
 */
package com.allevo.ranmagazin.activities;

import de.ran.ranmagazin.R;

class ImprintProgressUpdateRunnable implements Runnable
{
	final ImprintPageCallback callback;

	final Float progress;

	ImprintProgressUpdateRunnable(ImprintPageCallback callback, Float progress)
	{
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public void run()
	{
		// For 0.456 the bar gets 45, as the cast truncates, while the text below shows 46%, as
		// Math.round rounds.
		callback.activity.progressBar.setProgress((int) (progress * 100f));
		callback.activity.progressText.setText(callback.activity.getString(R.string.title_loading_dialog_page) + Math.round(progress * 100f) + "%");
	}
}
