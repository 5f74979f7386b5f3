package com.allevo.ranmagazin.fragments.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allevo.ranmagazin.activities.StatsActivity;
import com.allevo.ranmagazin.adapters2.ScheduleAdapter;
import com.allevo.ranmagazin.teams.StatsFragment;
import com.allevo.ranmagazin.util.AppUtils;

import de.ran.ranmagazin.R;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Match schedule with sticky round headers. It opens scrolled to the start of the round that
 * contains the next upcoming event.
 */
public class ScheduleFragment extends StatsFragment {
    private View rootView;
    private StickyListHeadersListView scheduleList;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (StatsActivity) getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stats_schedule, container, false);

        scheduleList = (StickyListHeadersListView) rootView.findViewById(R.id.stats_schedule_group_list_view);
        final ScheduleAdapter adapter = new ScheduleAdapter(getActivity());
        scheduleList.setAdapter(adapter);
        scheduleList.setDrawingListUnderStickyHeader(false); // Set the option to NOT draw list items under the sticky headers.

        // Index of the first event dated in the future. If no event is, it stays 0.
        int nextEventNumber = 0;
        for (int i = 0; i < activity.getEvents().size(); i++) {
            if (AppUtils.isFutureSpaceDate(activity.getEvents().get(i).getEventDate())) {
                nextEventNumber = i;
                break;
            }
        }
        int nextRoundNumber = nextEventNumber;
        // Walks back to the first event of that round. Example: rounds [1,1,2,2,2] with the next
        // event at index 3 stop at index 1, so the selection is 2. If the round begins at index 0,
        // the loop ends at -1 and the selection is 0, as it is without events.
        while (nextRoundNumber >= 0 && !activity.getEvents().isEmpty() &&
                activity.getEvents().get(nextRoundNumber).getRoundNumber().equals(activity.getEvents().get(nextEventNumber).getRoundNumber())) {
            nextRoundNumber--;
        }
        scheduleList.setSelection(nextRoundNumber + 1);

        return rootView;
    }

    public void refresh() {
        // Replaces the adapter and sets the header-drawing option again. The scroll position to
        // the next round is not computed again here.
        scheduleList.setAdapter(new ScheduleAdapter(getActivity()));
        scheduleList.setDrawingListUnderStickyHeader(false);
    }
}
