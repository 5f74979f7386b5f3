/*
 * Replaces the feed list's default group click with an animated expand or collapse, chosen by the
 * group's current state. Returning true marks the click as handled, so the list does not also run
 * its own unanimated toggle.
 */
package com.allevo.ranmagazin.teams;

import android.view.View;
import android.widget.ExpandableListView;

class FeedGroupClickListener implements ExpandableListView.OnGroupClickListener {
    private final FeedFragment fragment;

    FeedGroupClickListener(FeedFragment feedFragment) {
        fragment = feedFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        if (fragment.feedListView.isGroupExpanded(groupPosition)) {
            fragment.feedListView.collapseGroupAnimated(groupPosition);
        } else {
            fragment.feedListView.expandGroupAnimated(groupPosition);
        }
        return true;
    }
}
