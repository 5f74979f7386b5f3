/*
 * Tracks a deeplink event carrying the transfer's player name, then opens the player detail when
 * the user is premium or either team has id "56", and otherwise opens the purchase screen through
 * the owning FeedAdapter. The transfer is held as an Object and cast to Transfer on each use.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.AppUtils;

class TransferNameClickListener implements View.OnClickListener
{

	final FeedAdapter owner;
	final Object      transfer;

	TransferNameClickListener(FeedAdapter ownerFeedAdapter, Object transfer)
	{
		this.owner = ownerFeedAdapter;
		this.transfer = transfer;
	}

	@Override
	public void onClick(View v)
	{
		// tracking
		EventTracker.getInstance(owner.context.getApplicationContext().getApplicationContext()).trackEvent("Neue Inhalte Deeplink", "Kategorie", "Transfer", "Identifier", ((Transfer) transfer).getPlayerName());

		Boolean paid = owner.app.isPremium() || (((Transfer) transfer).getTeamOld() != null && ((Transfer) transfer).getTeamOld().getId().equals("56") || (((Transfer) transfer).getTeamNew() != null && ((Transfer) transfer).getTeamNew().getId().equals("56")));
		if (paid)
			AppUtils.openPlayerDetail(owner.context, ((Transfer) transfer).getPlayer().getId());
		else
			owner.openPurchaseScreen();
	}
}
