/*
 * Runtime-retained marker with no @Target, so it fits any declaration; Event puts it on its two
 * score flags.
 */
package com.allevo.ranmagazin.data.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Ignore {
}
