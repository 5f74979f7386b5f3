package com.allevo.ranmagazin.util;

import android.support.v4.app.Fragment;

/**
 * Implementing this is optional; FragmentTabListener checks for it with instanceof.
 */
public interface TabChangeListener {

  /**
   * Called by {@link FragmentTabListener} on the activity after the
   * fragment of the selected tab has been committed.
   *
   * @param tag      the tag of the fragment to which is changed. e.g. it can be used as fragment id
   * @param fragment the reference of the fragment that is open
   */
  void onTabChanged( String tag, Fragment fragment );

}
