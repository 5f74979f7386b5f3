package com.allevo.ranmagazin.tracking;

import android.content.Context;

import com.allevo.ranmagazin.RANApplication;
import com.allevo.ranmagazin.util.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the app's usage events and screen views. No analytics service is reachable from here,
 * so a flush hands the queued entries to the log. Nothing is recorded while the user has switched
 * tracking off.
 */
public class EventTracker {

    static final String TAG = "RAN_TRACKING";

    /**
     * A flush happens by itself once this many entries are queued.
     */
    private static final int BATCH_SIZE = 20;

    private static EventTracker instance;

    private final RANApplication app;
    private final List<String> queue = new ArrayList<>();

    private EventTracker(Context context) {
        this.app = (RANApplication) context.getApplicationContext();
    }

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker(context);
        }
        return instance;
    }

    /**
     * properties may be null.
     */
    public void trackEvent(String event, Map<?, ?> properties) {
        record("event", event, properties);
    }

    public void trackEvent(String event, String key, String value) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put(key, value);
        record("event", event, properties);
    }

    public void trackEvent(String event, String key1, String value1, String key2, String value2) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put(key1, value1);
        properties.put(key2, value2);
        record("event", event, properties);
    }

    public void trackScreen(String screen, Map<?, ?> properties) {
        record("screen", screen, properties);
    }

    /**
     * Hands every queued entry to the log and empties the queue.
     */
    public synchronized void flush() {
        for (String entry : queue) {
            Logger.logInfo(TAG, entry);
        }
        queue.clear();
    }

    private synchronized void record(String kind, String name, Map<?, ?> properties) {
        if (!app.isTrackingEnabled()) {
            return;
        }
        queue.add(kind + " " + name + (properties == null || properties.isEmpty() ? "" : " " + properties));
        if (queue.size() >= BATCH_SIZE) {
            flush();
        }
    }
}
