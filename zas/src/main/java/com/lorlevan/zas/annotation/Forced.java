/*
 * Runtime marker annotation with no elements for methods, constructors, types and fields;
 * @Inherited passes it down only from a superclass to its subclasses.
 */
package com.lorlevan.zas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.FIELD })
@Inherited
public @interface Forced {

}
