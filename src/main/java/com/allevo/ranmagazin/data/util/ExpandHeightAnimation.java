/*
 * Animates a view's layout height from a start to an end value by rewriting its LayoutParams on
 * each frame and requesting layout. Each height is mirrored into the group's GroupState, so a
 * collapse begun mid-expand starts from the current height.
 */
package com.allevo.ranmagazin.data.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ExpandHeightAnimation extends Animation
{
    private View view;
    private int heightDelta;
    private int startHeight;
    private GroupState groupState;

    ExpandHeightAnimation(View view, int startHeight, int endHeight, GroupState groupState)
    {
        this.startHeight = startHeight;
        this.heightDelta = endHeight - startHeight;
        this.view = view;
        this.groupState = groupState;
        // The start height is applied at once, before the first frame.
        this.view.getLayoutParams().height = startHeight;
        this.view.requestLayout();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1f)
        {
            // E.g. start 0, end 300 and interpolatedTime 0.5 give 150; the final frame uses the
            // exact end so int truncation cannot leave it short.
            int height = this.startHeight + (int) (this.heightDelta * interpolatedTime);
            this.view.getLayoutParams().height = height;
            this.groupState.measuredHeight = height;
            this.view.requestLayout();
        }
        else
        {
            int height = this.startHeight + this.heightDelta;
            this.view.getLayoutParams().height = height;
            this.groupState.measuredHeight = height;
            this.view.requestLayout();
        }
    }
}
