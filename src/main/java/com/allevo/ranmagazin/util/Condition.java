/*
 * A boolean check passed around as an object and asked through isEnabled.
 */
package com.allevo.ranmagazin.util;

public interface Condition {
    public boolean isEnabled();
}
