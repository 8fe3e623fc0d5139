/*
 * Type-level runtime annotation holding only a string array, empty by default, with no isInherited
 * flag.
 */
package com.lorlevan.zas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
public @interface AllowedGettersInherited {

String[] value() default {};
	
}
