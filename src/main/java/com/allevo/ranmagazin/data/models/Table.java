/*
 * Type annotation naming the table a model class belongs to, kept at runtime so reflection can
 * read it.
 */
package com.allevo.ranmagazin.data.models;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	String table();
}
