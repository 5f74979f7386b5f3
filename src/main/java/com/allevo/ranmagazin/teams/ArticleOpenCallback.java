/*
 * Handles the result of an article link opened by PurchaseScreen.openStoryArticle. Both callbacks
 * turn swiping back on and close the loading dialog. A purchase request also shows a no-connection
 * alert.
 */
package com.allevo.ranmagazin.teams;

import android.net.Uri;

import com.allevo.ranmagazin.util.NavigationCallback;

class ArticleOpenCallback implements NavigationCallback {
    final PurchaseScreen iabFragment;

    ArticleOpenCallback(PurchaseScreen iabFragment) {
        this.iabFragment = iabFragment;
    }

    @Override
    public void onUriSelected(Uri uri) {
        // Sets again the flag that SwipeTouchListener clears when it starts an article open.
        iabFragment.swipeEnabled = true;
        iabFragment.hideLoadingDialog();
    }

    @Override
    public void onPurchaseRequested(boolean privilegedContent) {
        iabFragment.swipeEnabled = true;
        iabFragment.hideLoadingDialog();
        iabFragment.getActivity().runOnUiThread(new NoConnectionRunnable(this));
    }
}
