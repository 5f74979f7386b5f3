/*
 * Grid view that measures its height with no practical limit, so it takes the full height of all
 * its rows.
 */
package com.allevo.ranmagazin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MagazineGridView extends GridView {
    public MagazineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagazineGridView(Context context) {
        super(context);
    }


    public MagazineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * MAX_VALUE >> 2 is used because MeasureSpec keeps the mode in the top two bits, which leaves
     * 30 bits for the size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // measure with unbounded height so the grid shows all of its rows
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
