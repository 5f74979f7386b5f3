/*
 * Static facade over two log sinks. The static debug flag is shared by all callers, and the only
 * setter shown turns it on, so every call after enableDebug also reaches Crashlytics.
 */
package com.allevo.ranmagazin.util;

/**
 * Forwards every call to the fivecms Logger. Once enableDebug() has run, messages and exceptions
 * also go to Crashlytics.
 */
public class Logger
{
    static boolean debug = false;

    public static void enableDebug()
    {
        debug = true;
    }

    public static void logInfo(String tag, String message) {
        com.allevo.fivecms.util.Logger.logInfo(tag, message);
        if(debug) {
            // Crashlytics gets only the message, without tag or level, so the four levels look
            // alike there.
            com.crashlytics.android.Crashlytics.log(message);
        }
    }

    public static void logWarn(String tag, String message) {
        com.allevo.fivecms.util.Logger.logWarn(tag, message);
        if(debug) {
            com.crashlytics.android.Crashlytics.log(message);
        }
    }

    public static void logDebug(String tag, String message) {
        com.allevo.fivecms.util.Logger.logDebug(tag, message);
        if(debug) {
            com.crashlytics.android.Crashlytics.log(message);
        }
    }

    public static void logVerbose(String tag, String message) {
        com.allevo.fivecms.util.Logger.logVerbose(tag, message);
        if(debug) {
            com.crashlytics.android.Crashlytics.log(message);
        }
    }

    public static void logException(String tag, Throwable tr) {
        com.allevo.fivecms.util.Logger.logException(tag, tr);
        if(debug) {
            // Exceptions go to Crashlytics as non-fatal reports, not as log lines.
            com.crashlytics.android.Crashlytics.logException(tr);
        }
    }
}
