package com.lorlevan.zas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists the classes whose code may call the annotated method or constructor without its access
 * control being checked. Truster compares the calling class with each entry by identity.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.METHOD, ElementType.CONSTRUCTOR })
public @interface Trusts {

	Class<?>[] value();
}
