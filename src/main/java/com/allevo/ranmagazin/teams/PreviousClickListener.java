/*
 * Phone tap handler that opens the fixed single article through openStoryArticle(false).
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final PurchaseScreen iabFragment;

    PreviousClickListener(PurchaseScreen iabFragment) {
        this.iabFragment = iabFragment;
    }

    @Override
    public void onClick(View v) {
        iabFragment.openStoryArticle(false);
    }
}
