/*
 * Today-button handler that reposts the feed fragment's group expansion for the pager's current
 * page.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;

class FeedRefreshListener implements View.OnClickListener {
    private final FeedFragment fragment;

    FeedRefreshListener(FeedFragment feedFragment) {
        fragment = feedFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.expandCurrentPageGroups();
    }
}
