/*
 * Turns a tap on the tablet background image into an article open while the free-content view is
 * shown. The left half opens the team stories and the right half the fixed article.
 */
package com.allevo.ranmagazin.teams;

import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener {
    final PurchaseScreen iabFragment;

    SwipeTouchListener(PurchaseScreen iabFragment) {
        this.iabFragment = iabFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN counts, and clearing swipeEnabled blocks further taps until
        // ArticleOpenCallback sets it again.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && iabFragment.freeContentActive && iabFragment.swipeEnabled) {
            iabFragment.swipeEnabled = false;

            float clickX = event.getX();
            float clickY = event.getY();

            float deviceWidth = v.getWidth();
            float deviceHeight = v.getHeight();

            // Touch position mapped to the range -1..1
            float normalizedX = (clickX / deviceWidth) * 2 - 1;
            float normalizedY = (clickY / deviceHeight) * 2 * -1 + 1;

            // Example: width 800 and a tap at x 300 give 300/800*2-1 = -0.25, the left half, so
            // the stories open.
            if (normalizedX < 0.0f) {
                iabFragment.openStoryArticle(true);
            } else {
                iabFragment.openStoryArticle(false);
            }
        }
        // Every event is consumed, even when nothing is opened.
        return true;
    }
}
