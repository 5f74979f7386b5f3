/*
 * Click handler for the close control: casts the host fragment's activity to DrawerBaseActivity
 * and hides its widget, so the fragment must be attached.
 */
package com.allevo.ranmagazin.deeplink;

import android.view.View;

import com.allevo.ranmagazin.activities.DrawerBaseActivity;

class CloseComparisonListener implements View.OnClickListener {

    final ArticleActivity hostFragment;

    CloseComparisonListener(ArticleActivity hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public void onClick(View v) {
        ((DrawerBaseActivity) hostFragment.getActivity()).hideWidget();

    }
};
