package com.allevo.ranmagazin.teams;

import com.allevo.ranmagazin.activities.FeedActivity;
import com.allevo.ranmagazin.data.util.AnimatedExpandableListView;
import com.allevo.ranmagazin.util.Logger;

class ExpandGroupsRunnable implements Runnable {

    private final FeedFragment fragment;

    ExpandGroupsRunnable(FeedFragment feedFragment) {
        fragment = feedFragment;
    }

    @Override
    public void run() {
        // Any failure, such as a detached activity or an unfilled slot, is only logged.
        try {
            // Acts on the page the pager is currently showing, not necessarily the fragment that
            // posted this task.
            int pagerPosition = ((FeedActivity) fragment.getActivity()).pager.getCurrentItem();
            // A group count from 1 to 10 expands that many groups; any other count expands 10.
            // With a count of 4 the task expands groups 3, 2, 1 and 0, and with 25 it expands
            // groups 24 down to 15.
            int expansions = fragment.app.counters.get(pagerPosition) > 0
                    && fragment.app.counters.get(pagerPosition) < 11 ? fragment.app.counters.get(pagerPosition) : 10;
            for (int i = 1; i < expansions + 1; i++) {
                ((AnimatedExpandableListView) ((FeedActivity) fragment.getActivity()).listViews.get(pagerPosition)).expandGroup(fragment.app.counters.get(pagerPosition) - i);
            }

            ((AnimatedExpandableListView) ((FeedActivity) fragment.getActivity()).listViews.get(pagerPosition)).setSelectedGroup(fragment.app.counters.get(pagerPosition) - 1);
        } catch (Exception e) {
            Logger.logException("FeedFragment", e);
        }
    }
}
