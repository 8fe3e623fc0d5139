package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.api.ZasInitializer;

import org.aspectj.internal.lang.annotation.ajcDeclareEoW;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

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
	 * isError true makes any match fail the build instead of only warning.
	 */
	@ajcDeclareEoW(pointcut = "com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledAndNotAccessControlledJoinpoints()", message = "You cannot define this joinpoint as both access controlled and not access controlled.", isError = true)
	void declareEow1() {
	}

	@ajcDeclareEoW(pointcut = "com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledAndNotAccessControlledTypes()", message = "You cannot define this type as both access controlled and not access controlled.", isError = true)
	void declareEow2() {
	}

	@ajcDeclareEoW(pointcut = "com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledInheritedWithoutAccessControlledType()", message = "You cannot make this object be access control inherited unless its type is also access controlled.", isError = true)
	void declareEow3() {
	}

	@ajcDeclareEoW(pointcut = "com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsWithAccessControlled()", message = "You cannot use at the same time, AccessControlled and AccessControls.", isError = true)
	void declareEow4() {
	}

	/**
	 * Same message as declareEow2, but a separate pointcut covering AccessControls combined with
	 * NotAccessControlled.
	 */
	@ajcDeclareEoW(pointcut = "com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsAndNotAccessControlledTypes()", message = "You cannot define this type as both access controlled and not access controlled.", isError = true)
	void declareEow5() {
	}

	@ajcDeclareEoW(pointcut = "com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsInheritedWithoutAccessControlledType()", message = "You cannot make this object be access control inherited unless its type is also access controlled.", isError = true)
	void declareEow6() {
	}

	@ajcDeclareEoW(pointcut = "com.lorlevan.zas.aspectj.ZasPointcuts.accessControlPolicyWithNoAccessControlled()", message = "You cannot use @AccessControlPolicy with no @AccessControlled.", isError = true)
	void declareEow7() {
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new PolicyEnforcer();
	}
}
