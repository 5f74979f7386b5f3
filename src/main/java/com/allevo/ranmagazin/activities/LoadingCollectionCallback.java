/*
 * One step in the startup loading chain. A loaded collection advances the progress and starts
 * loading templates. An error skips the remaining steps and ends loading at once through
 * onLoadingComplete.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.fivecms.models.Collection;
import com.allevo.ranmagazin.data.CollectionCallback;

class LoadingCollectionCallback implements CollectionCallback<Collection>
{
	final LoadingActivity activity;

	LoadingCollectionCallback(LoadingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCollectionLoaded(Collection result)
	{
		activity.advanceProgress();
		activity.loadTemplates();
	}

	@Override
	public void onCollectionError(Exception exception)
	{
		activity.onLoadingComplete();
	}
};
