/*
 * Opens the new team of a transfer row when the user is premium or that team has id "56", and
 * otherwise asks the TransferAdapter to open the purchase screen. A transfer without a new team
 * ignores the click, and the team id is read from the adapter's list at the captured position.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.data.models.Transfer;
import com.allevo.ranmagazin.util.AppUtils;

class TransferNewTeamClickListener implements View.OnClickListener
{

	final TransferAdapter adapter;
	final Transfer        transfer;
	final int             position;

	TransferNewTeamClickListener(TransferAdapter adapter, Transfer transfer, int position)
	{
		this.adapter = adapter;
		this.transfer = transfer;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if (transfer.getTeamNew() != null)
		{
			Boolean paid = adapter.app.isPremium() || transfer.getTeamNew().getId().equals("56");

			if (paid)
				AppUtils.openTeam(adapter.context, adapter.transfers.get(position).getTeamNew().getId());
			else
				adapter.openPurchaseScreen();
		}
	}
}
