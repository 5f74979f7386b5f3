/*
 * One step in the feed's loading chain. When the collection loads, the result is ignored and
 * FeedActivity.loadTransferNews starts the next step. A collection error is dropped without
 * action, so the chain stops there.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.fivecms.models.Collection;
import com.allevo.ranmagazin.data.CollectionCallback;

class FeedCollectionCallback implements CollectionCallback<Collection>
{
	final FeedActivity activity;

	FeedCollectionCallback(FeedActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCollectionLoaded(Collection result)
	{
		activity.loadTransferNews();
	}

	@Override
	public void onCollectionError(Exception exception)
	{
	}
};
