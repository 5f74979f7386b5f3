/*
 * A callback with no arguments or result, run through execute.
 */
package com.allevo.ranmagazin.util;

public interface Action {
    void execute();
}
