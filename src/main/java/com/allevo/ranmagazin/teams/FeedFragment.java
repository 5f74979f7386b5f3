/*
 * Shows one page of the grouped feed in an animated expandable list. The page_position argument
 * picks the feed type, and the adapter is filled from groups cached on RANApplication. The list is
 * stored in the FeedActivity's listViews slot for that type, and groupCount is read from the
 * application's counters at the same index. After that the newest groups expand once at once and
 * again through a posted ExpandGroupsRunnable, and the activity's today button reposts that
 * expansion. Taps on a group toggle it with animation.
 */
package com.allevo.ranmagazin.teams;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.activities.FeedActivity;
import com.allevo.ranmagazin.adapters.FeedAdapter;
import com.allevo.ranmagazin.data.models.FeedObjectType;
import com.allevo.ranmagazin.data.util.AnimatedExpandableListView;

import de.ran.ranmagazin.R;

public class FeedFragment extends Fragment {

    AnimatedExpandableListView feedListView;
    RANApplication app;
    FeedAdapter adapter = null;
    int pagePosition = 0;
    private final String tag = "FeedFragment";
    /**
     * Set by showFeed and read by expandInitialGroups, so showFeed must run first or no group
     * expands.
     */
    int groupCount = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed, container, false);

        // Get Application
        app = (RANApplication) getActivity().getApplicationContext();

        // Get PagePosition
        Bundle args = getArguments();
        pagePosition = args.getInt("page_position");

        // Read List content
        feedListView = (AnimatedExpandableListView) rootView.findViewById(R.id.feedListView);

        // The header is added before showFeed sets the adapter, which ListView on older Android
        // releases requires.
        addSeasonHeader(inflater);

        showFeed(feedTypeForPage(pagePosition));

        feedListView.setOnGroupClickListener(new FeedGroupClickListener(this));

        expandInitialGroups();

        // Refresh button
        ((FeedActivity) getActivity()).todayButton.setOnClickListener(new FeedRefreshListener(this));

        expandCurrentPageGroups();
        return rootView;
    }

    private void addSeasonHeader(LayoutInflater inflater) {
        // Inflating against feedListView without attaching gives the header list layout params;
        // addHeaderView then attaches it as non-selectable with no data.
        ViewGroup endSeasonItem = (ViewGroup) inflater.inflate(R.layout.view_feed_season_header, feedListView, false);
        TextView headerTextView = (TextView) endSeasonItem.findViewById(R.id.feedGroupHeaderTextView);
        headerTextView.setText(getString(R.string.feed_end_season));
        feedListView.addHeaderView(endSeasonItem, null, false);
    }

    /**
     * Posting defers the expansion until the list has handled its pending layout.
     */
    final void expandCurrentPageGroups(){
        feedListView.post(new ExpandGroupsRunnable(this));
    }

    /**
     * Expands the last five groups, or all of them when there are fewer. With groupCount 3 it
     * expands groups 0, 1 and 2; with 8 it expands 3 through 7; with 0 it expands none.
     */
    private void expandInitialGroups() {
        int expansions = 5;
        if (groupCount < 5) expansions = groupCount;
        while (expansions > 0) {
            expansions--;
            feedListView.expandGroup(groupCount - expansions - 1);
        }
    }

    /**
     * Pages 2, 3 and 4 map to stories, transfers and updates; page 1 and any other value show
     * everything.
     */
    private FeedObjectType feedTypeForPage(int page) {
        FeedObjectType feedObjectType;
        switch (page) {
            case 2:
                feedObjectType = FeedObjectType.STORIES;
                break;
            case 3:
                feedObjectType = FeedObjectType.TRANSFERS;
                break;
            case 4:
                feedObjectType = FeedObjectType.UPDATES;
                break;
            case 1:
                feedObjectType = FeedObjectType.ALL;
                break;
            default:
                feedObjectType = FeedObjectType.ALL;
                break;
        }

        return feedObjectType;
    }

    /**
     * Without cached groups for the type the list gets no adapter, but it is still stored in its
     * slot and groupCount is still read. The slot index and the counters index are the same: 0 for
     * all, 1 stories, 2 transfers, 3 updates.
     */
    private void showFeed(FeedObjectType feedObjectType) {
        adapter = new FeedAdapter(getActivity());
        if (app.groupedItems.containsKey(feedObjectType)) {
            adapter.setGroupItems(app.groupedItems.get(feedObjectType));
            feedListView.setAdapter(adapter);
        }
        switch (feedObjectType) {
            case STORIES:
                ((FeedActivity) getActivity()).listViews.set(1, feedListView);
                groupCount = app.counters.get(1);
                break;
            case TRANSFERS:
                ((FeedActivity) getActivity()).listViews.set(2, feedListView);
                groupCount = app.counters.get(2);
                break;
            case UPDATES:
                ((FeedActivity) getActivity()).listViews.set(3, feedListView);
                groupCount = app.counters.get(3);
                break;
            default:
                ((FeedActivity) getActivity()).listViews.set(0, feedListView);
                groupCount = app.counters.get(0);
                break;
        }
    }
}
