package com.allevo.ranmagazin.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ai;
import android.support.v4.app.p;
import android.support.v7.app.e;
import android.support.v7.app.f;

/**
 * Shows one fragment per tab. The fragment is created on first selection and then reused for later
 * selections.
 */
public class FragmentTabListener<T extends Fragment> implements f {

  private final p fragmentManager;
  private final String tag;
  private final Class<T> fragmentClass;
  private final Bundle arguments;
  private Fragment fragment;
  private final int containerId;

  public FragmentTabListener( int containerId, p fragmentManager, String tag, Class<T> fragmentClass, Bundle arguments ) {
    this.fragmentManager = fragmentManager;
    this.tag = tag;
    this.fragmentClass = fragmentClass;
    this.containerId = containerId;
    this.arguments = arguments;
  }

  public FragmentTabListener( int containerId, p fragmentManager, String tag, Class<T> fragmentClass ) {
    // Callers without arguments get an empty Bundle.
    this( containerId, fragmentManager, tag, fragmentClass, new Bundle() );
  }

  public FragmentTabListener( int containerId, p fragmentManager, String tag, Fragment fragment ) {
    // The class is taken from the instance, and the given fragment is used instead of a new one.
    this( containerId, fragmentManager, tag, (Class<T>) fragment.getClass() );
    this.fragment = fragment;
  }

  /*
   * (non-Javadoc)
   * @see android.support.v7.app.f#a(android.support.v7.app.e, android.support.v4.app.ai)
   */
  @Override
  public void a( e tab, ai ft ) {

    // Nothing happens once isFinishing reports true.
    if( fragmentManager.isFinishing() ) {  // exit early
      return;
    }

    // The ft argument is not used; a separate object is obtained from fragmentManager.
    ai ft2 = fragmentManager.f().a();
    if ( fragment == null ) {
      // Created only once, from the class name and arguments; later calls reuse it.
      fragment = Fragment.a( fragmentManager, fragmentClass.getName(), arguments );
    }

    ft2.b( containerId, fragment, tag );
    // An IllegalStateException here is logged, not rethrown. In that case no TabChangeListener is
    // notified.
    try {
      ft2.c();
      // Notification happens only when fragmentManager also implements TabChangeListener.
      if ( fragmentManager instanceof TabChangeListener ) {
        ( (TabChangeListener) fragmentManager ).onTabChanged( tag, fragment );
      }
    }
    catch ( IllegalStateException ex ) {
      Logger.logException( "FragmentTabListener", ex );
    }
  }

  /*
   * (non-Javadoc)
   * @see android.support.v7.app.f#b(android.support.v7.app.e,
   * android.support.v4.app.ai)
   */
  @Override
  public void b( e tab, ai ft ) {

  }

  /*
   * (non-Javadoc)
   * @see android.support.v7.app.f#c(android.support.v7.app.e,
   * android.support.v4.app.ai)
   */
  @Override
  public void c( e tab, ai ft ) {
  }

}
