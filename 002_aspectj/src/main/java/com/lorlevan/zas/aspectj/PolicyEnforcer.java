package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.api.ZasInitializer;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.DeclareError;

/**
 * Holds no advice. Each declareEow method turns a conflicting mix of access-control annotations
 * into a weave-time error, so such code does not build.
 */
@Aspect
public class PolicyEnforcer {

	private static Throwable ajc$initFailureCause;

	public static PolicyEnforcer ajc$perSingletonInstance;

	static {
		try {
			ajc$postClinit();
		} catch (Throwable th) {
			// The failure is not rethrown here; aspectOf later attaches it as the cause of
			// NoAspectBoundException.
			ajc$initFailureCause = th;
		}
	}

	public static PolicyEnforcer aspectOf() {
		if (ajc$perSingletonInstance == null) {
			throw new NoAspectBoundException("com_lorlevan_zas_aspectj_PolicyEnforcer", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) {
			return true;
		}
		return false;
	}

	@ZasInitializer
	protected PolicyEnforcer() {
	}

	/**
	 * DeclareError makes any match fail the build instead of only warning.
	 */
	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledAndNotAccessControlledJoinpoints()")
	static final String declareEow1 = "You cannot define this joinpoint as both access controlled and not access controlled.";

	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledAndNotAccessControlledTypes()")
	static final String declareEow2 = "You cannot define this type as both access controlled and not access controlled.";

	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledInheritedWithoutAccessControlledType()")
	static final String declareEow3 = "You cannot make this object be access control inherited unless its type is also access controlled.";

	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsWithAccessControlled()")
	static final String declareEow4 = "You cannot use at the same time, AccessControlled and AccessControls.";

	/**
	 * Same message as declareEow2, but a separate pointcut covering AccessControls combined with
	 * NotAccessControlled.
	 */
	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsAndNotAccessControlledTypes()")
	static final String declareEow5 = "You cannot define this type as both access controlled and not access controlled.";

	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsInheritedWithoutAccessControlledType()")
	static final String declareEow6 = "You cannot make this object be access control inherited unless its type is also access controlled.";

	@DeclareError("com.lorlevan.zas.aspectj.ZasPointcuts.accessControlPolicyWithNoAccessControlled()")
	static final String declareEow7 = "You cannot use @AccessControlPolicy with no @AccessControlled.";

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new PolicyEnforcer();
	}
}
