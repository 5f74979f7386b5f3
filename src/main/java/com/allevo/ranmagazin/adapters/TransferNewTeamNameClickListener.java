/*
 * Opens a transfer's new team for premium users or when that team has id "56", and otherwise opens
 * the purchase screen through the owning FeedAdapter; the held Object is cast to Transfer on each
 * click.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.util.AppUtils;

class TransferNewTeamNameClickListener implements View.OnClickListener
{

	final FeedAdapter owner;
	final Object      transfer;

	TransferNewTeamNameClickListener(FeedAdapter ownerFeedAdapter, Object transfer)
	{
		this.owner = ownerFeedAdapter;
		this.transfer = transfer;
	}

	@Override
	public void onClick(View v)
	{
		Boolean paid = owner.app.isPremium() || ((Transfer) transfer).getTeamNew().getId().equals("56");
		if (paid)
			AppUtils.openTeam(owner.context, ((Transfer) transfer).getTeamNew().getId());
		else
			owner.openPurchaseScreen();
	}

}
