/*
 * Base for statistics screens: onCreate stores the host cast to StatsActivity, so subclasses can
 * use it from then on.
 */
package com.allevo.ranmagazin.teams;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.allevo.ranmagazin.activities.StatsActivity;

public abstract class StatsFragment extends Fragment {

    protected StatsActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (StatsActivity) getActivity();
    }
}
