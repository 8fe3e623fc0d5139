/*
 * Type-level runtime annotation holding just a string array that defaults to empty; unlike
 * AllowedInvokers it has no flag.
 */
package com.lorlevan.zas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
public @interface AllowedInvokersInherited {

	String[] value() default {};
	
}
