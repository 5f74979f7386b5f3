/*
 * Field annotation naming the property that links a model field to another model, kept at runtime
 * so reflection can read it.
 */
package com.allevo.ranmagazin.data.models;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ForeignKey {
	String property();
}
