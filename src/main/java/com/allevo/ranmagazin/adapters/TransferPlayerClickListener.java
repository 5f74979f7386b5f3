/*
 * Opens the player detail for a transfer row when the user is premium or either team has id "56",
 * and otherwise calls the adapter's openPurchaseScreen; rows without a linked player ignore the
 * click.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.util.AppUtils;

class TransferPlayerClickListener implements View.OnClickListener
{

	final TransferAdapter adapter;
	final Transfer        transfer;
	final int             position;

	TransferPlayerClickListener(TransferAdapter adapter, Transfer transfer, int position)
	{
		this.adapter = adapter;
		this.transfer = transfer;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if (transfer.getPlayer() != null)
		{
			// && binds tighter than ||, so each team's null check guards only its own id
			// comparison, the same rule TransferAdapter uses for dimming.
			Boolean paid = adapter.app.isPremium() || (transfer.getTeamOld() != null && transfer.getTeamOld().getId().equals("56") || transfer.getTeamNew() != null && transfer.getTeamNew().getId().equals("56"));
			if (paid)
				AppUtils.openPlayerDetail(adapter.context, adapter.transfers.get(position).getPlayer().getId());
			else
				adapter.openPurchaseScreen();
		}
	}
}
