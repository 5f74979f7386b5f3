package com.allevo.ranmagazin.pling;

/**
 * Receives a task's result; deviceSecret is null whenever success is false.
 */
public interface SubscriptionCallback {
    void onResult(boolean success, String deviceSecret);
}
