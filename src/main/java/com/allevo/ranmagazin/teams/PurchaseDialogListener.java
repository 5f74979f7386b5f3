/*
 * Dialog callback that ignores the button id: any click opens the page screen for the wrapped
 * listener's page and logs a tracking event that carries the team's full name.
 */
package com.allevo.ranmagazin.teams;

import android.content.DialogInterface;

import com.allevo.ranmagazin.tracking.EventTracker;
import com.allevo.ranmagazin.util.AppUtils;

class PurchaseDialogListener implements DialogInterface.OnClickListener {
    final MagazinePageClickListener listener;

    PurchaseDialogListener(MagazinePageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The context and page come from the MagazinePageClickListener that created this callback.
        AppUtils.openPageScreen(listener.context, listener.page);

        EventTracker.getInstance(listener.context.getApplicationContext())
                .trackEvent("Verein \u00c3\u009cbersicht Magazin", "Vereinsname", listener.owner.team.getNameFull());
    }
}
