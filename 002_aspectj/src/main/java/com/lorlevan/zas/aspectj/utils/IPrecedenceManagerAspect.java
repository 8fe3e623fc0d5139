package com.lorlevan.zas.aspectj.utils;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.DeclarePrecedence;

public interface IPrecedenceManagerAspect {

	/**
	 * Orders the ZAS aspects, from highest to lowest precedence.
	 */
	@Aspect
	@DeclarePrecedence("com.lorlevan.zas.aspectj.logging.Logger+, com.lorlevan.zas.aspectj.NotAccessControlInjector+, com.lorlevan.zas.aspectj.AccessControlInjector+, com.lorlevan.zas.aspectj.Truster+, com.lorlevan.zas.aspectj.Enforcer+, com.lorlevan.zas.aspectj.DepthController+")
	public static class PrecendeceManager {
		void declarePrecedence() {
		}

		private static Throwable ajc$initFailureCause;

		/**
		 * Single instance of precedence manager aspect
		 */
		public static PrecendeceManager ajc$perSingletonInstance;

		static {
			// A failure here is stored, not thrown, so class loading succeeds; the cause surfaces
			// later from aspectOf.
			try {
				ajc$postClinit();
			} catch (Throwable e) {
				ajc$initFailureCause = e;
			}
		}

		public static PrecendeceManager aspectOf() {
			// The instance stays null only when initialization failed, and the exception then
			// carries the recorded cause.
			if (ajc$perSingletonInstance == null) {
				throw new NoAspectBoundException("com_lorlevan_zas_aspectj_utils_IPrecedenceManagerAspect$PrecendeceManager",
						ajc$initFailureCause);
			}
			return ajc$perSingletonInstance;
		}

		public static boolean hasAspect() {
			if (ajc$perSingletonInstance != null) {
				return true;
			}
			return false;
		}

		private static void ajc$postClinit() {
			ajc$perSingletonInstance = new PrecendeceManager();
		}
	}

}
