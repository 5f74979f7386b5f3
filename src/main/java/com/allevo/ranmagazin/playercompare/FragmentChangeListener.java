/*
 * Callback taking the fragment that changed; PlayerProfileFragment implements it to prepare its
 * comparison fragment and reload profiles.
 */
package com.allevo.ranmagazin.playercompare;

import android.support.v4.app.Fragment;

public interface FragmentChangeListener {
    void onFragmentChanged(Fragment fragment);
}
