/*
 * Removing the second player reopens the player widget for the first player alone, passing
 * playerLeftId as the player1-id parameter through openWidgetUri.
 */
package com.allevo.ranmagazin.deeplink;

import android.view.View;

class RemoveSecondPlayerListener implements View.OnClickListener {
    final ArticleActivity hostFragment;

    RemoveSecondPlayerListener(ArticleActivity hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public void onClick(View v) {
        hostFragment.openWidgetUri("ran-stories://open-widget?type=player&player1-id=" + hostFragment.playerLeftId);
    }
};
