/*
 * Takes the imprint page from a loaded collection, stores it on ImprintActivity and asks the
 * activity to redraw it. On failure it only logs the exception message at verbose level and leaves
 * the page as it was.
 */
package com.allevo.ranmagazin.activities;

import com.allevo.fivecms.models.Collection;
import com.allevo.ranmagazin.data.CollectionCallback;
import com.allevo.ranmagazin.util.Logger;

class ImprintCollectionCallback implements CollectionCallback<Collection>
{
	final ImprintActivity activity;

	ImprintCollectionCallback(ImprintActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCollectionLoaded(Collection collection)
	{
		activity.page = collection.getImprint();
		activity.updatePage(activity);
	}

	@Override
	public void onCollectionError(Exception exception)
	{
		Logger.logVerbose("RAN_MAGAZIN", exception.getMessage());
	}
}
