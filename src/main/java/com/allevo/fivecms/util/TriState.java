/*
 * Three-way setting where DEFAULT defers to a fallback given by the caller.
 */
package com.allevo.fivecms.util;

public enum TriState {
    DEFAULT, ON, OFF
}
