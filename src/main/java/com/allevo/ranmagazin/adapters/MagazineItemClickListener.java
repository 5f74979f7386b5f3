/*
 * On a row click, asks NetworkDialogHelper to check the page at the stored position for an update,
 * passing a dialog listener whose click opens that page through the adapter.
 */
package com.allevo.ranmagazin.adapters;

import android.view.View;

import com.allevo.ranmagazin.util.NetworkDialogHelper;

class MagazineItemClickListener implements View.OnClickListener {
	final MagazineAdapter adapter;
	final int position;

	MagazineItemClickListener(MagazineAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NetworkDialogHelper.checkPageUpdate(adapter.pages.get(position),
			adapter.context,
			new PurchaseDialogClickListener(this));
	}
}
