/*
 * ViewPager whose page swiping can be switched off with setSwipeLocked; while locked, it returns
 * false from both touch hooks, so it neither takes touches from its children nor handles drags
 * itself.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NonSwipeableViewPager extends ViewPager
{
    /**
     * Starts unlocked, so the pager acts as a normal ViewPager until setSwipeLocked(true).
     */
    private boolean swipeLocked = false;

    public NonSwipeableViewPager(Context context)
    {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean locked)
    {
        swipeLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // No swiping between pages while locked
        return swipeLocked ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // No swiping between pages while locked
        return swipeLocked ? false : super.onTouchEvent(event);
    }
}
