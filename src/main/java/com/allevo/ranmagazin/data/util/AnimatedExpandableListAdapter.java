/*
 * Lets an expandable list animate a group's children opening and closing by temporarily replacing
 * them with one GroupContainerView row that draws every real child itself and whose height is
 * animated. AnimatedExpandableListView records the intended mode through the package-private
 * setters, which fill a per-group GroupState. getChildrenCount and getChildType then report the
 * container layout, and getChildView measures the real children, picks expand or collapse, and
 * starts an ExpandHeightAnimation whose listener clears the mode when it ends. Subclasses supply
 * rows through getRealChildView and getRealChildrenCount, and setListView must run before any
 * animation because the duration is read from the list.
 */
package com.allevo.ranmagazin.data.util;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import de.ran.ranmagazin.R;

public abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter
{
    /**
     * Created lazily per group position and never removed, so a state stays tied to a position,
     * not to a particular group object.
     */
    private SparseArray<GroupState> groupStates = new SparseArray<GroupState>();
    private AnimatedExpandableListView listView;

    /**
     * Called from AnimatedExpandableListView.setAdapter so getChildView can read the animation
     * duration from that list.
     */
    void setListView(AnimatedExpandableListView listView)
    {
        this.listView = listView;
    }

    /**
     * Subclasses with several child layouts override this together with getBaseChildTypeCount and
     * return values from 0 to that count minus one, since getChildType adds one to it.
     */
    public int getChildSubtype(int groupPosition, int childPosition)
    {
        return 0;
    }

    public int getBaseChildTypeCount()
    {
        return 1;
    }

    /**
     * Returns the stored state or creates, stores and returns a fresh one (not expanded, not
     * animating, height -1), so callers never get null.
     */
    private GroupState getGroupState(int groupPosition)
    {
        GroupState groupState = groupStates.get(groupPosition);
        if (groupState == null)
        {
            groupState = new GroupState();
            groupStates.put(groupPosition, groupState);
        }

        return groupState;
    }

    /**
     * A height of -1 marks it unknown, so the next collapse in getChildView starts from the
     * freshly measured total instead of an old value.
     */
    public void resetGroupHeight(int groupPosition)
    {
        getGroupState(groupPosition).measuredHeight = -1;
    }

    /**
     * Set before expandGroup: puts the group in container mode with animating true, which makes
     * getChildView take the expand branch.
     */
    final void setGroupExpandingAnimated(int groupPosition, int expandedChildIndex)
    {
        GroupState groupState = getGroupState(groupPosition);
        groupState.expanded = true;
        groupState.expandedChildIndex = expandedChildIndex;
        groupState.animating = true;
    }

    /**
     * Same container mode but with animating false, which makes getChildView run a collapse from
     * the container's current height down to zero.
     */
    final void setGroupExpandedInstant(int groupPosition, int expandedChildIndex)
    {
        GroupState groupState = getGroupState(groupPosition);
        groupState.expanded = true;
        groupState.expandedChildIndex = expandedChildIndex;
        groupState.animating = false;
    }

    /**
     * Called by both animation listeners when they finish; only the flag changes, so
     * getChildrenCount and getChildType go back to reporting the real children.
     */
    final void clearGroupExpanded(int groupPosition)
    {
        GroupState groupState = getGroupState(groupPosition);
        groupState.expanded = false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition)
    {
        // In container mode every slot is type 0, the container; real rows are shifted up by one
        // so a recycled container is never handed to getRealChildView as convertView, nor a real
        // row reused as a container.
        return getGroupState(groupPosition).expanded ? 0 : getChildSubtype(groupPosition, childPosition) + 1;
    }

    @Override
    public int getChildTypeCount()
    {
        // One extra type for the container on top of the subclass's types, e.g. a base count of 2
        // gives 3 types: 0 container, 1 and 2 real rows.
        return getBaseChildTypeCount() + 1;
    }

    protected ViewGroup.LayoutParams createDefaultLayoutParams()
    {
        // Fallback for rows returned without layout parameters; the third argument is the view
        // type given to AbsListView.LayoutParams.
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0);
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                   ViewGroup parent)
    {
        final GroupState groupState = getGroupState(groupPosition);

        if (groupState.expanded)
        {
            // A convertView is reused only if it already is a container; a new one starts at zero
            // height until an animation sets one.
            if (!(convertView instanceof GroupContainerView))
            {
                convertView = new GroupContainerView(parent.getContext());
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }
            // Only the slot at expandedChildIndex holds the animated container, because
            // getChildrenCount reports expandedChildIndex plus one slots; earlier slots fall to
            // the zero-height branch below.
            if (childPosition >= groupState.expandedChildIndex)
            {

                ExpandableListView expandableList = (ExpandableListView) parent;
                GroupContainerView groupContainerView = (GroupContainerView) convertView;
                // The container may be a recycled one, so its earlier child list is emptied before
                // refilling.
                groupContainerView.clearChildViews();
                groupContainerView.setDivider(expandableList.getDivider(), parent.getMeasuredWidth(),
                        expandableList.getDividerHeight());

                // Children are measured at the list's exact width and, unless their layout gives a
                // fixed positive height, with an unspecified height so they report their natural
                // size.
                int measuredWidth = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                int undefined = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int totalHeight = 0;
                // Measuring stops once the running total reaches the list's visible height; rows
                // past that point lie outside the list during the animation.
                int maxHeight = parent.getHeight();

                int childCount = getRealChildrenCount(groupPosition);

                for (int i = groupState.expandedChildIndex; i < childCount; ++i)
                {
                    // A fresh row is requested for each real child with a null convertView, and
                    // isLastChild is true only for the final index.
                    View childView = getRealChildView(groupPosition, i, i == childCount - 1, null, parent);
                    AbsListView.LayoutParams params = (AbsListView.LayoutParams) childView.getLayoutParams();
                    if (params == null)
                    {
                        params = (AbsListView.LayoutParams) createDefaultLayoutParams();
                        childView.setLayoutParams(params);
                    }
                    int height = params.height;
                    int childHeight = height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                            : undefined;
                    childView.measure(measuredWidth, childHeight);
                    totalHeight += childView.getMeasuredHeight();
                    if (totalHeight >= maxHeight)
                    {
                        // Estimate the height of the remaining children from the average so far
                        groupContainerView.addChildView(childView);
                        // E.g. maxHeight 1000 reached at i = 3 with totalHeight 1000: the average
                        // 250 times the 6 remaining of 10 children adds 1500, so the animation
                        // targets 2500.
                        totalHeight += (totalHeight / (i + 1)) * (childCount - i - 1);
                        break;
                    }
                    groupContainerView.addChildView(childView);
                }

                final GroupContainerView finalGroupContainerView = groupContainerView;
                // tag holds the running animation: 0 none, 1 expanding, 2 collapsing
                Integer tag = (Integer) groupContainerView.getTag(R.id.abstractWebView);
                int state = tag == null ? 0 : tag;
                // The tag check stops repeated getChildView calls for the same container, such as
                // those during relayout, from restarting an animation already running in that
                // direction.
                if (groupState.animating && state != 1)
                {
                    ExpandHeightAnimation expandAni = new ExpandHeightAnimation(groupContainerView, 0, totalHeight,
                            groupState);
                    expandAni.setDuration(listView.getAnimationDuration());
                    expandAni
                            .setAnimationListener(new ExpandAnimationListener(this, groupPosition, finalGroupContainerView));
                    groupContainerView.startAnimation(expandAni);
                    groupContainerView.setTag(R.id.abstractWebView, 1);
                }
                else if (!groupState.animating && state != 2)
                {
                    // A height left by an unfinished expand, written by ExpandHeightAnimation, is
                    // kept as the collapse start; only an unknown height of -1 falls back to the
                    // measured total.
                    if (groupState.measuredHeight == -1)
                    {
                        groupState.measuredHeight = totalHeight;
                    }
                    ExpandHeightAnimation expandAni = new ExpandHeightAnimation(groupContainerView,
                            groupState.measuredHeight, 0, groupState);
                    expandAni.setDuration(listView.getAnimationDuration());
                    expandAni.setAnimationListener(new CollapseAnimationListener(this, groupPosition, expandableList,
                            groupState, finalGroupContainerView));
                    groupContainerView.startAnimation(expandAni);
                    groupContainerView.setTag(R.id.abstractWebView, 2);
                }
            }
            else
            {
                // Slots before the container take no space while the group is in container mode.
                convertView.getLayoutParams().height = 0;
            }
        }
        else
        {
            // Outside container mode the row comes straight from the subclass, with the list's
            // convertView passed on for reuse.
            convertView = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition)
    {
        GroupState groupState = getGroupState(groupPosition);
        // In container mode the list sees expandedChildIndex rows plus one container, e.g. index 2
        // gives 3 slots; otherwise the subclass count is used.
        return groupState.expanded ? groupState.expandedChildIndex + 1 : getRealChildrenCount(groupPosition);
    }

    public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                          View convertView, ViewGroup parent);

    public abstract int getRealChildrenCount(int groupPosition);
}
