/*
 * Keeps the padded drawing area of a TextureView in view coordinates, recomputes it from the
 * measured size after every measure pass, and exposes it through getters for subclasses to draw
 * in. The origin is the bottom-left corner of the content area, so y runs from originY at the
 * bottom up to maxY at the top, and all bounds are zero until the first measure.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class ContentBoundsView extends TextureView {
    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getOriginX() {
        return originX;
    }

    public int getOriginY() {
        return originY;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMaxY() {
        return maxY;
    }

    private int contentWidth;
    private int contentHeight;
    private int originX;
    private int originY;
    private int maxX;
    private int maxY;

    public ContentBoundsView(final Context context) {
        super(context);
    }

    public ContentBoundsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentBoundsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: measured 200 by 100 with padding 10 on each side gives width 180, height 80, origin
     * (10, 90) and max (190, 10).
     */
    private void updateBounds() {
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        originX = getPaddingLeft();
        originY = getPaddingTop() + contentHeight;
        maxX = getPaddingLeft() + contentWidth;
        maxY = getPaddingTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateBounds();
    }
}
