package com.allevo.ranmagazin.data;

/**
 * The models LocalDataSource keeps after loading them.
 */
public final class DataCache {

    private DataCache() {
    }

    /**
     * Drops the kept models, so the next queries read them from the database again.
     */
    public static void clear() {
        if (LocalDataSource.instance != null) {
            LocalDataSource.instance.clearCache();
        }
    }
}
