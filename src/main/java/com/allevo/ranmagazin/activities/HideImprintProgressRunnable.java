/*
 * Hides ImprintActivity's progress container by setting it to GONE, which also frees the layout
 * space it took.
 */
package com.allevo.ranmagazin.activities;

import android.view.View;

class HideImprintProgressRunnable implements Runnable
{
	final ImprintActivity activity;

	HideImprintProgressRunnable(ImprintActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.progressContainer.setVisibility(View.GONE);
	}
};
