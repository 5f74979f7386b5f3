/*
 * Expandable list view that works only with an AnimatedExpandableListAdapter and, instead of
 * expanding or collapsing at once, puts that adapter into its animated container mode and lets the
 * adapter's animations finish the change. setAdapter links the two so the adapter can read
 * getAnimationDuration. expandGroupAnimated flags the adapter before calling expandGroup, while
 * collapseGroupAnimated only flags it and refreshes, leaving the real collapseGroup to the
 * collapse listener when the animation ends.
 */
package com.allevo.ranmagazin.data.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView
{
    private static final String TAG = AnimatedExpandableListAdapter.class.getSimpleName();
    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context)
    {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /*
     * This is pretty hacky - just check that the whatever ExpandableListAdapter is used
     * is inherited from the AnimatedExpandableListAdapter class and cast it.
     * @see android.widget.ExpandableListView#setAdapter(android.widget.ExpandableListAdapter)
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter)
    {
        super.setAdapter(adapter);
        if (!(adapter instanceof AnimatedExpandableListAdapter))
        {
            throw new ClassCastException(adapter.toString() + " must implement AnimatedExpandableListAdapter");
        }

        this.adapter = (AnimatedExpandableListAdapter) adapter;
        // Gives the adapter this list so getChildView can read the animation duration from it.
        this.adapter.setListView(this);
    }

    // Expands the group with an animation
    @SuppressLint("NewApi")
    public boolean expandGroupAnimated(int groupPos)
    {
        boolean retVal;

        // For the last group on Ice Cream Sandwich or later the platform's own animated
        // expandGroup is used instead of the container animation.
        if (groupPos == adapter.getGroupCount() - 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            retVal = expandGroup(groupPos, true);
        }
        else
        {
            // INVALID_POSITION means the group row is not in the flattened list; the animated path
            // is taken anyway.
            int groupFlatPosition = getFlatListPosition(getPackedPositionForGroup(groupPos));

            if (groupFlatPosition != INVALID_POSITION)
            {
                // Turns the flat position into an index among the attached child views, e.g. flat
                // 12 with first visible 10 gives child 2.
                int indexDiff = groupFlatPosition - getFirstVisiblePosition();
                if (indexDiff >= 0 && indexDiff < getChildCount() && (getChildAt(indexDiff).getBottom() >= getBottom()))
                {
                    // Group is at the bottom edge: reset the stored height and expand without animation
                    adapter.resetGroupHeight(groupPos);
                    retVal = expandGroup(groupPos);
                }
                else
                {
                    // The animation starts from child 0, so every child is drawn in the container
                    // as it grows.
                    adapter.setGroupExpandingAnimated(groupPos, 0);
                    retVal = expandGroup(groupPos);
                }
            }
            else
            {
                adapter.setGroupExpandingAnimated(groupPos, 0);
                retVal = expandGroup(groupPos);
            }
        }

        return retVal;
    }

    public boolean collapseGroupAnimated(int groupPos)
    {
        int groupFlatPosition = getFlatListPosition(getPackedPositionForGroup(groupPos));

        if (groupFlatPosition != INVALID_POSITION)
        {
            int indexDiff = groupFlatPosition - getFirstVisiblePosition();
            // A group row that is scrolled out of view, or whose bottom reaches the list's bottom
            // edge, is collapsed at once without animation.
            if ((indexDiff < 0 || indexDiff >= getChildCount()) || (getChildAt(indexDiff).getBottom() >= getBottom()))
            {
                return collapseGroup(groupPos);
            }
        }

        // The top visible row decides where the collapse container begins: if it is a child of
        // this group, the container starts at that child.
        long firstVisPos = getExpandableListPosition(getFirstVisiblePosition());

        int childPos = getPackedPositionChild(firstVisPos);

        int groupPosition = getPackedPositionGroup(firstVisPos);

        if (childPos == INVALID_POSITION || groupPosition != groupPos)
        {
            childPos = 0; // collapse from top
        }

        // animating false selects the collapse branch in getChildView, and notifyDataSetChanged
        // makes the list fetch the container row.
        adapter.setGroupExpandedInstant(groupPos, childPos);
        adapter.notifyDataSetChanged();
        // Returns the list's current state, which stays expanded until CollapseAnimationListener
        // calls collapseGroup at the end of the animation.
        return this.isGroupExpanded(groupPos);
    }

    /**
     * Fixed at 300, used by Animation.setDuration as milliseconds.
     */
    final int getAnimationDuration()
    {
        return 300;
    }
}
