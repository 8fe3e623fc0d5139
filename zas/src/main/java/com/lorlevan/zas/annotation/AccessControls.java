package com.lorlevan.zas.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotates a class, constructor, method or field as an {@code AccessControlled} target. The {@code value} should be a
 * boolean expression composed by constants, the logical operands {@code (')}, &#39;&amp;&#39; and &#39;!&#39; (not),
 * and tho boolean brackets <em>(</em> and <em>)</em>.<br>
 * This annotation's target is defined as the following:
 * <p/>
 * <ul>
 * <li>CONSTRUCTOR - only Constructors can have their execution or invocation restrained by this annotation</li>
 * <li>METHOD - only Methods can have their execution or invocation restrained by this annotation</li>
 * <li>FIELD - only Fields can have their get/set restrained by this annotation</li>
 * <li>TYPE - only Interfaces, Classes or Enums can have their invocation or execution restrained by this annotation
 * </li>
 * </ul>
 * <p/>
 * When a class has {@code AccessControlled} annotation, all his member fields and methods are affected. However, if
 * those members have their own {@code AccessControlled} annotation, the judgment is only passed to them, being all
 * parent's {@code AccessControlled} authorization ignored.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.FIELD, ElementType.TYPE })
@Inherited
public @interface AccessControls {

	// Holds several AccessControlled entries for one element, since AccessControlled is not marked
	// repeatable.
	AccessControlled[] value();

	// Same default as AccessControlled.isInherited; each contained entry also carries its own
	// flag.
	boolean isInherited() default false;

}
