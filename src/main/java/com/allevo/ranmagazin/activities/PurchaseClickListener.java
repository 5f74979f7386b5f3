package com.allevo.ranmagazin.activities;

import android.view.View;

/**
 * The buy button of the magazine intro starts the purchase.
 */
class PurchaseClickListener implements View.OnClickListener {

    final MagazineActivity activity;

    PurchaseClickListener(final MagazineActivity magazineActivity) {
        this.activity = magazineActivity;
    }

    @Override
    public void onClick(View view) {
        activity.launchPurchase();
    }
}
