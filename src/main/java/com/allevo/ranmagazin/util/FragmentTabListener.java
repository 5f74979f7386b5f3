/*
 * Swaps a fragment into a container view whenever its action-bar tab is selected, creating the
 * fragment on first selection and reusing it afterwards. One instance serves one tab, and the
 * cached fragment field is the only state that changes. The hosting activity is told about each
 * switch if it implements TabChangeListener.
 */
package com.allevo.ranmagazin.util;

import android.support.v7.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class FragmentTabListener<T extends Fragment> implements ActionBar.TabListener {

  private final FragmentActivity activity;
  private final String tag;
  private final Class<T> fragmentClass;
  private final Bundle arguments;
  /**
   * Stays null until first selection unless a ready fragment is passed in; after that the same
   * instance is reused for every selection.
   */
  private Fragment fragment;
  private final int containerId;

  public FragmentTabListener( int containerId, FragmentActivity activity, String tag, Class<T> fragmentClass, Bundle arguments ) {
    this.activity = activity;
    this.tag = tag;
    this.fragmentClass = fragmentClass;
    this.containerId = containerId;
    this.arguments = arguments;
  }

  public FragmentTabListener( int containerId, FragmentActivity activity, String tag, Class<T> fragmentClass ) {
    this( containerId, activity, tag, fragmentClass, new Bundle() );
  }

  public FragmentTabListener( int containerId, FragmentActivity activity, String tag, Fragment fragment ) {
    // The fragment's class fills the class slot and an empty Bundle fills the arguments, but
    // neither is used to instantiate, since the fragment is already set.
    this( containerId, activity, tag, (Class<T>) fragment.getClass() );
    this.fragment = fragment;
  }

  /*
   * (non-Javadoc)
   * @see android.support.v7.app.ActionBar.TabListener#onTabSelected(android.support.v7.app.ActionBar.Tab, android.support.v4.app.FragmentTransaction)
   */
  @Override
  public void onTabSelected( ActionBar.Tab tab, FragmentTransaction ft ) {

    // No transaction is started for an activity that is finishing.
    if( activity.isFinishing() ) {  // exit early
      return;
    }

    // The ft argument is not used; a separate object is obtained from activity.
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    if ( fragment == null ) {
      fragment = Fragment.instantiate( activity, fragmentClass.getName(), arguments );
    }

    transaction.replace( containerId, fragment, tag );
    try {
      // commitAllowingStateLoss lets the switch go through even after the activity has saved its
      // state. It can still throw IllegalStateException, which is logged and skips the listener
      // notification.
      transaction.commitAllowingStateLoss();
      // Notification happens only when activity also implements TabChangeListener.
      if ( activity instanceof TabChangeListener ) {
        ( (TabChangeListener) activity ).onTabChanged( tag, fragment );
      }
    }
    catch ( IllegalStateException ex ) {
      Logger.logException( "FragmentTabListener", ex );
    }
  }

  /*
   * (non-Javadoc)
   * @see android.support.v7.app.ActionBar.TabListener#onTabUnselected(android.support.v7.app.ActionBar.Tab,
   * android.support.v4.app.FragmentTransaction)
   */
  @Override
  public void onTabUnselected( ActionBar.Tab tab, FragmentTransaction ft ) {

  }

  /*
   * (non-Javadoc)
   * @see android.support.v7.app.ActionBar.TabListener#onTabReselected(android.support.v7.app.ActionBar.Tab,
   * android.support.v4.app.FragmentTransaction)
   */
  @Override
  public void onTabReselected( ActionBar.Tab tab, FragmentTransaction ft ) {
  }

}
