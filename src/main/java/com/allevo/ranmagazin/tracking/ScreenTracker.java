package com.allevo.ranmagazin.tracking;

import android.content.Context;

/**
 * Records which screen the user looks at, in the queue of the EventTracker.
 */
public class ScreenTracker {

    private static ScreenTracker instance;

    private final EventTracker events;

    private ScreenTracker(Context context) {
        this.events = EventTracker.getInstance(context);
    }

    public static synchronized ScreenTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenTracker(context);
        }
        return instance;
    }

    public void trackScreen(String screen) {
        events.trackScreen(screen, null);
    }
}
