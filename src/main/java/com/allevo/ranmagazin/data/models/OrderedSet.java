/*
 * Field annotation with the same idField and propertyField as Set, plus orderBy and count values,
 * all given as strings and kept at runtime.
 */
package com.allevo.ranmagazin.data.models;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OrderedSet {
	String idField();
	String propertyField();
	String orderBy();
	String count();
}
