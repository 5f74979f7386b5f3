package com.allevo.ranmagazin.data;

/**
 * Told whether a database is ready to be queried.
 */
public interface BoolCallback {
    void onBoolResult(boolean result);
}
