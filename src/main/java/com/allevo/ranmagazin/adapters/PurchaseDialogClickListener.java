/*
 * When the dialog button is clicked, opens the page at the parent row listener's position through
 * its adapter, whatever button index is passed.
 */
package com.allevo.ranmagazin.adapters;

import android.content.DialogInterface;

class PurchaseDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final MagazineItemClickListener parentListener;

	PurchaseDialogClickListener(MagazineItemClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		parentListener.adapter.openPage(parentListener.position);
	}
}
