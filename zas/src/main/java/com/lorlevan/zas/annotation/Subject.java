package com.lorlevan.zas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotates a subject as a target. The annotation's {@code value} corresponds to one or more access modes. Any
 * implementation of a {@link com.lorlevan.zas.api.Decider decider} and it's permutations
 * {@link com.lorlevan.zas.api.CompositeDecider} and {@link com.lorlevan.zas.api.BasicDecider} is supported.
 * <p/>
 * By default, the subject used to decide if a subject has access to a specific code part is in the same thread. This
 * means that any subject created with this annotation only holds those access modes in the defined block.
 * 
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface Subject {

	// The default is one empty string, not an empty array, so value().length is 1 when left unset.
	// There is no @Inherited, and it only targets methods and constructors.
	String[] value() default { "" };
}
