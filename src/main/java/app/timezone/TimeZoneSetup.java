/*
 * Installs a Joda-Time zone data provider that reads from app resources, at most once per process
 * thanks to a static flag. It also registers a receiver for system time zone change broadcasts so
 * Joda-Time can follow the device setting.
 */
package app.timezone;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;

import org.joda.time.DateTimeZone;

import net.danlew.android.joda.ResourceZoneInfoProvider;
import net.danlew.android.joda.TimeZoneChangedReceiver;

public final class TimeZoneSetup {

  /**
   * Set before the work is done, so a provider failure still leaves this true and a later call
   * does nothing.
   */
  static private boolean initialized = false;
  static public void initialize(Context context) {
    if (!initialized) {
      initialized = true;
      try {
        DateTimeZone.setProvider(new ResourceZoneInfoProvider(context));
      } catch (IOException e) {
        throw new RuntimeException("Could not read ZoneInfoMap");
      }
      // The receiver is registered on the application context so it is not tied to the lifetime of
      // an Activity passed in.
      Context appContext = context.getApplicationContext();
      IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
      appContext.registerReceiver(new TimeZoneChangedReceiver(), filter);
    }
  }
}
