/*
 * Phone tap handler that opens the team stories article through openStoryArticle(true).
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final PurchaseScreen iabFragment;

    NextClickListener(PurchaseScreen iabFragment) {
        this.iabFragment = iabFragment;
    }

    @Override
    public void onClick(View v) {
        iabFragment.openStoryArticle(true);
    }
}
