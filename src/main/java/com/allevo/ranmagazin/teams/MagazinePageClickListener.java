/*
 * Handles a tap on a magazine teaser. A page goes to NetworkDialogHelper.checkPageUpdate, with a
 * PurchaseDialogListener that opens the page, when it has no in-app key, when its key differs from
 * AppConfig.unlockKey, or when the app is premium. Every other page opens the purchase screen
 * instead.
 */
package com.allevo.ranmagazin.teams;

import android.content.Context;
import android.view.View;

import com.allevo.fivecms.models.Page;
import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.util.AppConfig;
import com.allevo.ranmagazin.util.NetworkDialogHelper;

class MagazinePageClickListener implements View.OnClickListener {
    final TeamsOverviewFragment owner;
    final Page page;
    final Context context;

    MagazinePageClickListener(TeamsOverviewFragment owner, Page page, Context context) {
        this.owner = owner;
        this.page = page;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // This is the same test inflateMagazine uses to hide the lock icon, so a tap matches what
        // the teaser shows.
        if(page.getInApp("de_DE") == null || !page.getInApp("de_DE").equalsIgnoreCase(AppConfig.unlockKey) || ((RANApplication)context.getApplicationContext()).isPremium())
        {
            NetworkDialogHelper.checkPageUpdate(page, owner.getActivity(), new PurchaseDialogListener(this));
        }else{
            owner.openPurchase();
        }
    }
}
