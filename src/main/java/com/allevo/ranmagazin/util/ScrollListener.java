/*
 * Receives an ObservableScrollView's new and previous scroll offsets.
 */
package com.allevo.ranmagazin.util;

public interface ScrollListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}
