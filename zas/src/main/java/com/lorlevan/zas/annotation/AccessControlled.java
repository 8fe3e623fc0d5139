package com.lorlevan.zas.annotation;

import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.api.UnauthorizedAccessImplementor;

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
public @interface AccessControlled {

	// Same literals as Decider's modes. BasicDecider grants on "true" without looking at the
	// subject's modes.
	public static final String	TRUE	= "true";
	// Also the default value, so an annotation without an expression is denied whenever
	// BasicDecider decides.
	public static final String	FALSE	= "false";

	/**
	 * Defines the access modes required by the subject to be having access. A subject is always associated with a
	 * ProxySubject, see the Subject annotation {@link Subject} for more info.
	 * 
	 * @return a String representing the boolean logic expression to be parsed
	 */
	String value() default FALSE;

	/**
	 * An array of {@link Decider class} deciders. This array specifies who should decide if a subject has access or not
	 * to the class, field or method with the current annotation. Any implementation of a
	 * {@link com.lorlevan.zas.api.Decider decider} and it's permutations {@link com.lorlevan.zas.api.CompositeDecider}
	 * and {@link com.lorlevan.zas.api.BasicDecider} is supported.
	 * 
	 * @return The deciders classes in their order of import.
	 */
	Class<? extends Decider>[] deciderClasses() default {};

	// This flag is separate from the @Inherited meta-annotation above, which already lets
	// subclasses see a class-level AccessControlled through reflection.
	boolean isInherited() default false;

	// Defaults to DEEP; SHALLOW must be chosen explicitly.
	Depth depth() default Depth.DEEP;

	// The default's denyAccess throws an AccessControlException whose message is the join point
	// signature.
	Class<? extends UnauthorizedAccessImplementor> unauthorizedAccessImplementorClass() default UnauthorizedAccessImplementor.class;
}
