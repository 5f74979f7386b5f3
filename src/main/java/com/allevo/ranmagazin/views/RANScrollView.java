/*
 * Scroll view that leaves mostly horizontal gestures to its children: it sums the absolute x and y
 * movement since the last press and stops intercepting once x leads.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class RANScrollView extends ScrollView
{
    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;

    public RANScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        switch(ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                float curX = ev.getX();
                float curY = ev.getY();

                // The totals add absolute steps, so moves of (5,2) then (3,4) give 8 against 6,
                // and the event is left to the children.
                totalDx += Math.abs(curX - lastX);
                totalDy += Math.abs(curY - lastY);

                lastX = curX;
                lastY = curY;

                // mostly horizontal movement is left to the children
                if(totalDx > totalDy)
                    return false;
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
