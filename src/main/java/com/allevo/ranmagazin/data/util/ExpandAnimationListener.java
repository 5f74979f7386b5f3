/*
 * Ends an animated expand: once the container reaches full height, the adapter leaves container
 * mode and is refreshed, so the already expanded group shows its real child rows. The container's
 * tag is reset to mark no running animation.
 */
package com.allevo.ranmagazin.data.util;

import android.view.animation.Animation;

import de.ran.ranmagazin.R;

class ExpandAnimationListener implements Animation.AnimationListener
{
    final AnimatedExpandableListAdapter adapter;
    final GroupContainerView container;
    final int groupIndex;

    ExpandAnimationListener(AnimatedExpandableListAdapter adapter, int groupIndex, GroupContainerView container)
    {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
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
        adapter.clearGroupExpanded(groupIndex);
        adapter.notifyDataSetChanged();
        container.setTag(R.id.abstractWebView, 0);
    }
}
