/*
 * Each level method forwards the tag as is and passes the message through String.valueOf, so a
 * null message is logged as the text "null"; info, debug and error are short aliases that delegate
 * to logInfo, logDebug and logException.
 */
package com.allevo.fivecms.util;

import android.util.Log;

/**
 * The library's log: every call goes to the Android log under the given tag.
 */
public class Logger
{
  public static void logInfo(String tag, String message) {
    Log.i(tag, String.valueOf(message));
  }

  public static void logWarn(String tag, String message) {
    Log.w(tag, String.valueOf(message));
  }

  public static void logDebug(String tag, String message) {
    Log.d(tag, String.valueOf(message));
  }

  public static void logVerbose(String tag, String message) {
    Log.v(tag, String.valueOf(message));
  }

  public static void logException(String tag, Throwable tr) {
    // tr must not be null, since getMessage is called on it; a null message becomes "null" and the
    // stack trace is attached.
    Log.e(tag, String.valueOf(tr.getMessage()), tr);
  }

  public static void info(String tag, String message) {
    logInfo(tag, message);
  }

  public static void debug(String tag, String message) {
    logDebug(tag, message);
  }

  public static void error(String tag, Throwable tr) {
    logException(tag, tr);
  }
}
