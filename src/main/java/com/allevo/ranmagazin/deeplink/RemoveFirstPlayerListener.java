/*
 * Removing the first player reopens the player widget for the second player alone, passing
 * playerRightId as the player1-id parameter through openWidgetUri.
 */
package com.allevo.ranmagazin.deeplink;

import android.view.View;

class RemoveFirstPlayerListener implements View.OnClickListener {

    final ArticleActivity hostFragment;

    RemoveFirstPlayerListener(ArticleActivity hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public void onClick(View v) {
        hostFragment.openWidgetUri("ran-stories://open-widget?type=player&player1-id=" + hostFragment.playerRightId);
    }
}
