package com.allevo.ranmagazin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import stub.StubServer;

/**
 * The app keeps its data sources and trackers in static singletons, which outlive the application
 * of one test. Each test starts them anew.
 */
public final class TestSupport {

    private static final String[] SINGLETONS = {
            "com.allevo.ranmagazin.tracking.EventTracker",
            "com.allevo.ranmagazin.tracking.ScreenTracker",
            "com.allevo.ranmagazin.data.LocalDataSource",
            "com.allevo.ranmagazin.data.CollectionRepository",
            "com.allevo.ranmagazin.data.ComparisonRepository",
            "com.allevo.fivecms.api.CMSDataSource",
            "com.allevo.fivecms.api.DBDataSource",
            "app.rating.prompt.RatePrompt",
    };

    private static StubServer server;

    private TestSupport() {
    }

    /**
     * The stand-in server of stubs/, started once, with the app's host settings pointed at it.
     */
    public static StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer(new File("stubs/seed"));
        }
        for (String host : new String[]{"cms", "media", "backend", "news"}) {
            System.setProperty("ran.host." + host, server.url());
        }
        return server;
    }

    /** The requests the running server has had; none while it is stopped. */
    public static int hits() {
        return server == null ? 0 : server.hits("");
    }

    /**
     * Stops the server, as if the app were offline; the next server() starts a new one.
     */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    public static void resetSingletons() {
        for (String name : SINGLETONS) {
            try {
                Class<?> type = Class.forName(name);
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (ClassNotFoundException e) {
                // not in the build yet
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
