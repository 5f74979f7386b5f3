/*
 * Type annotation naming a resource, as Event does with events_sql_query, kept at runtime so
 * reflection can read it.
 */
package com.allevo.ranmagazin.data.models;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SQLQuery {
	String resource();
}
