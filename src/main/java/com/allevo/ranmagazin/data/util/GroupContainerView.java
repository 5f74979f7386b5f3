/*
 * Plain View that stands in for a group's children during an animation. It keeps a list of
 * detached, already measured child views and paints them itself, stacked top to bottom, with the
 * list's divider drawn between steps. getChildView refills it through clearChildViews, setDivider
 * and addChildView before each animation.
 */
package com.allevo.ranmagazin.data.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GroupContainerView extends View
{

    private List<View> childViews = new ArrayList<View>();
    private Drawable divider;
    private int dividerHeight;
    private int dividerWidth;

    public GroupContainerView(Context ctx)
    {
        super(ctx);
    }

    public void setDivider(Drawable divider, int dividerWidth, int dividerHeight)
    {
        // A null divider leaves any earlier divider and sizes in place; the width passed in is the
        // list's measured width.
        if (divider != null)
        {
            this.divider = divider;
            this.dividerHeight = dividerHeight;
            this.dividerWidth = dividerWidth;
            this.divider.setBounds(0, 0, this.dividerWidth, this.dividerHeight);
        }
    }

    public void addChildView(View childView)
    {
        // The child is laid out at once at the container's current width and its measured height,
        // so it can be drawn without being attached to a parent.
        childView.layout(0, 0, getWidth(), childView.getMeasuredHeight());
        childViews.add(childView);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        final int N = childViews.size();
        for (int i = 0; i < N; i++)
        {
            View childView = childViews.get(i);
            childView.layout(left, top, left + childView.getMeasuredWidth(), top + childView.getMeasuredHeight());
        }
    }

    public void clearChildViews()
    {
        childViews.clear();
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        canvas.save();
        if (divider != null)
        {
            // Bounds are set again before drawing, since the drawable is the object taken from the
            // list's getDivider.
            divider.setBounds(0, 0, dividerWidth, dividerHeight);
        }
        final int N = childViews.size();
        for (int i = 0; i < N; i++)
        {
            View childView = childViews.get(i);
            canvas.save();
            // Each child is clipped to its measured height so it cannot paint over the next one.
            canvas.clipRect(0, 0, getWidth(), childView.getMeasuredHeight());
            childView.draw(canvas);
            canvas.restore();
            if (divider != null)
            {
                divider.draw(canvas);
                canvas.translate(0, dividerHeight);
            }
            // The origin moves down by the divider height when a divider is set, plus the child's
            // height; the outer save and restore undo all these moves.
            canvas.translate(0, childView.getMeasuredHeight());
        }
        canvas.restore();
    }

}
