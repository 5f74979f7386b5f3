/*
 * Finishes an animated collapse once the container has shrunk to zero. It leaves the adapter's
 * container mode, makes the list really collapse the group and refreshes the rows. It then resets
 * the stored height and the container's running-animation tag so the next expand or collapse
 * starts fresh.
 */
package com.allevo.ranmagazin.data.util;

import android.view.animation.Animation;
import android.widget.ExpandableListView;

import de.ran.ranmagazin.R;

class CollapseAnimationListener implements Animation.AnimationListener
{
    final AnimatedExpandableListAdapter adapter;
    final ExpandableListView listView;
    final GroupState groupState;
    final GroupContainerView container;
    final int groupIndex;

    CollapseAnimationListener(AnimatedExpandableListAdapter adapter, int groupIndex, ExpandableListView listView,
                              GroupState groupState, GroupContainerView container)
    {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.listView = listView;
        this.groupState = groupState;
        this.container = container;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The flag is cleared before collapseGroup so the refresh reports the real children again
        // rather than the container.
        adapter.clearGroupExpanded(groupIndex);
        listView.collapseGroup(groupIndex);
        adapter.notifyDataSetChanged();
        groupState.measuredHeight = -1;
        container.setTag(R.id.abstractWebView, 0);
    }
}
