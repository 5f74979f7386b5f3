/*
 * Dialog button handler that opens the page screen for the owning click listener's item, whichever
 * button was pressed; that item must be a Page.
 */
package com.allevo.ranmagazin.adapters;

import android.content.DialogInterface;

import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.util.AppUtils;

class PageDialogClickListener implements DialogInterface.OnClickListener {
    final PageClickListener owner;

    PageDialogClickListener(PageClickListener ownerIn) {
        this.owner = ownerIn;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.openPageScreen(owner.controller.context, (Page) owner.item);
    }

}
