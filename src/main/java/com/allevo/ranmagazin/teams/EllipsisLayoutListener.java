/*
 * Watches layout passes of the view passed as firstLineView, which setupTeamName sets to the
 * single-line team name. On the first pass after the fragment's view is created, it checks whether
 * that view's last line ends in an ellipsis. If it does, it hides that view, has the fragment
 * split the name over the other two views through fitTeamName, and unregisters itself.
 */
package com.allevo.ranmagazin.teams;

import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

class EllipsisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TeamsOverviewFragment owner;
    final TextView firstLineView;
    final TextView secondLineView;
    final TextView nameView;
    final String fullName;

    EllipsisLayoutListener(TeamsOverviewFragment owner, TextView firstLineView, TextView secondLineView, TextView nameView, String fullName) {
        this.owner = owner;
        this.firstLineView = firstLineView;
        this.secondLineView = secondLineView;
        this.nameView = nameView;
        this.fullName = fullName;
    }

    @Override
    public void onGlobalLayout() {
        final Layout layout = firstLineView.getLayout();
        if (layout != null && owner.awaitingLayout) {
            final int lines = layout.getLineCount();
            if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {

                firstLineView.setVisibility(View.GONE);
                owner.fitTeamName(secondLineView, nameView, fullName);

                // the name is split now, so this listener is no longer needed
                if (owner.viewTreeObserver != null && owner.viewTreeObserver.isAlive()) {
                    owner.removeLayoutListener(firstLineView, this);
                }
            }
        }
        // This flag is cleared after every call, so only the first layout pass after onCreateView
        // sets it can trigger the split.
        owner.awaitingLayout = false;
    }
}
