package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.NewsTransferItem;
import com.allevo.ranmagazin.tracking.EventTracker;

/**
 * The data must be a NewsTransferItem. This listener tracks the first teaser's title and then deeplinks
 * to it.
 */
class TeaserOneClickListener implements View.OnClickListener
{

	final FeedAdapter owner;
	final Object      data;

	TeaserOneClickListener(FeedAdapter ownerFeedAdapter, Object data)
	{
		this.owner = ownerFeedAdapter;
		this.data = data;
	}

	@Override
	public void onClick(View v)
	{

		// tracking
		EventTracker.getInstance(owner.context.getApplicationContext()).trackEvent("Neue Inhalte Deeplink", "Kategorie", "Transferger\u00c3\u00bccht", "Identifier", ((NewsTransferItem) data).firstRumor.getTeaser().getTitle());

		// Runs after tracking, so the event is recorded even if the deeplink navigates away.
		owner.handleDeeplink(((NewsTransferItem) data).firstRumor.getId());
	}


}
