/*
 * ScrollView that reports every scroll change to one optional ScrollListener, passing itself with
 * the new and old offsets. Setting a listener replaces the last one, and null turns reporting off.
 */
package com.allevo.ranmagazin.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private ScrollListener listener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The superclass runs first, so the view has handled its scroll before the listener is
        // told.
        super.onScrollChanged(x, y, oldX, oldY);
        if(listener != null) {
            listener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

}
