/*
 * Holds a nested aspect whose precedence declaration fixes the order in which the ZAS aspects, and
 * their subtypes, run advice at a shared join point, with logging first.
 */
package com.lorlevan.zas.aspectj.utils;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.DeclarePrecedence;

public interface IPrecedenceManagerAspect {

	/**
	 * Orders the ZAS aspects, from highest to lowest precedence.
	 */
	@Aspect
	@DeclarePrecedence("com.lorlevan.zas.aspectj.logging.Logger+, com.lorlevan.zas.aspectj.NotAccessControlInjector+, com.lorlevan.zas.aspectj.AccessControlInjector+, com.lorlevan.zas.aspectj.Truster+, com.lorlevan.zas.aspectj.Enforcer+, com.lorlevan.zas.aspectj.DepthController+")
	public static class PrecedenceManager {
	}

}
