package com.allevo.ranmagazin;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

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
    };

    private TestSupport() {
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
