package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.api.ZasInitializer;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.DeclareError;

/**
 * Holds no advice. Each declared error turns a conflicting mix of access-control annotations
 * into a weave-time error, so such code does not build.
 */
@Aspect
public class PolicyEnforcer {

	@ZasInitializer
	protected PolicyEnforcer() {
	}

	/**
	 * DeclareError makes any match fail the build instead of only warning.
	 */
	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledAndNotAccessControlledJoinpoints()")
	static final String accessControlledAndNotAccessControlledJoinpoints = "You cannot define this joinpoint as both access controlled and not access controlled.";

	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledAndNotAccessControlledTypes()")
	static final String accessControlledAndNotAccessControlledTypes = "You cannot define this type as both access controlled and not access controlled.";

	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledInheritedWithoutAccessControlledType()")
	static final String accessControlledInheritedWithoutAccessControlledType = "You cannot make this object be access control inherited unless its type is also access controlled.";

	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsWithAccessControlled()")
	static final String accessControlsWithAccessControlled = "You cannot use at the same time, AccessControlled and AccessControls.";

	/**
	 * Same message as accessControlledAndNotAccessControlledTypes, but a separate pointcut covering
	 * AccessControls combined with NotAccessControlled.
	 */
	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsAndNotAccessControlledTypes()")
	static final String accessControlsAndNotAccessControlledTypes = "You cannot define this type as both access controlled and not access controlled.";

	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsInheritedWithoutAccessControlledType()")
	static final String accessControlsInheritedWithoutAccessControlledType = "You cannot make this object be access control inherited unless its type is also access controlled.";

	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlPolicyWithNoAccessControlled()")
	static final String accessControlPolicyWithNoAccessControlled = "You cannot use @AccessControlPolicy with no @AccessControlled.";
}
