/*
 * Runtime annotation for types and fields, holding a string array that is empty by default and an
 * isInherited flag defaulting to false.
 */
package com.lorlevan.zas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE, ElementType.FIELD})
public @interface AllowedSetters {
	
	String[] value() default {};
	
	boolean isInherited() default false;
}
