/*
 * Runtime marker for methods, constructors and types but not fields; Decider carries it, so
 * @Inherited makes every Decider subclass report it too.
 */
package com.lorlevan.zas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE })
@Inherited
public @interface Privileged {

}
