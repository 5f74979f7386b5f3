/*
 * Switches the highlighted tab on the tablet layout. One instance serves all five tab containers
 * and tells them apart by view id. It first unhighlights the tab in currentTab, then records the
 * tapped tab and highlights it with its own background, header and content text.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

import de.ran.ranmagazin.R;

class TabClickListener implements View.OnClickListener {
    final PurchaseScreen iabFragment;

    TabClickListener(PurchaseScreen iabFragment) {
        this.iabFragment = iabFragment;
    }

    @Override
    public void onClick(View v) {
        // Must run before currentTab changes, since it reads currentTab to find the old tab. It
        // also ends the free-content view, because applyTabStyle clears freeContentActive and
        // restores the button.
        iabFragment.resetTabStyles();

        // Example: a tap on the magazin container while UPDATES is current turns the updates
        // colors light and sets currentTab to MAGAZIN. It then shows the magazin background and
        // texts in dark blue. Tapping the current tab again unhighlights it and highlights it
        // again, with the same result.
        switch (v.getId()) {
            case R.id.updates_container:
                iabFragment.currentTab = IabTab.UPDATES;
                iabFragment.applyTabStyle(true, R.drawable.iab_updates_background, iabFragment.getString(R.string.iab_updates_background_header), iabFragment.getString(R.string.iab_updates_background_content), iabFragment.updatesIcon, iabFragment.updatesHeader, iabFragment.updatesContent);
                break;
            case R.id.magazin_container:
                iabFragment.currentTab = IabTab.MAGAZIN;
                iabFragment.applyTabStyle(true, R.drawable.iab_magazin_background, iabFragment.getString(R.string.iab_magazin_background_header), iabFragment.getString(R.string.iab_magazin_background_content), iabFragment.magazinIcon, iabFragment.magazinHeader, iabFragment.magazinContent);
                break;
            case R.id.vereine_container:
                iabFragment.currentTab = IabTab.VEREINE;
                iabFragment.applyTabStyle(true, R.drawable.iab_vereine_background, iabFragment.getString(R.string.iab_vereine_background_header), iabFragment.getString(R.string.iab_vereine_background_content), iabFragment.vereineIcon, iabFragment.vereineHeader, iabFragment.vereineContent);
                break;
            case R.id.magath_container:
                iabFragment.currentTab = IabTab.MAGATH;
                iabFragment.applyTabStyle(true, R.drawable.iab_magath_background, iabFragment.getString(R.string.iab_magath_background_header), iabFragment.getString(R.string.iab_magath_background_content), iabFragment.magathIcon, iabFragment.magathHeader, iabFragment.magathContent);
                break;
            case R.id.transfers_container:
                iabFragment.currentTab = IabTab.TRANSFERS;
                iabFragment.applyTabStyle(true, R.drawable.iab_transfers_background, iabFragment.getString(R.string.iab_transfers_background_header), iabFragment.getString(R.string.iab_transfers_background_content), iabFragment.transfersIcon, iabFragment.transfersHeader, iabFragment.transfersContent);
                break;
        }
    }
}
