/*
 * Before and after each call to a method or constructor annotated with Trusts, these two pieces of
 * advice record in the thread's SharedSecurityContext whether the calling class is listed in the
 * annotation. beforeTrustedCall stores a true or false result keyed by the called signature. Other
 * advice can read that result while the call runs. afterTrustedCall then clears it, but only if
 * the stored signature still matches.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.Trusts;
import com.lorlevan.zas.api.IAOPMetaData;
import com.lorlevan.zas.api.TrusterAdvise;
import com.lorlevan.zas.api.ZasInitializer;
import com.lorlevan.zas.aspectj.accessinfo.AOPMetaData;
import com.lorlevan.zas.aspectj.utils.BaseZas;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.annotation.SuppressAjWarnings;

@Aspect
@SuppressAjWarnings("adviceDidNotMatch")
public abstract class Truster extends BaseZas {

	@ZasInitializer
	protected Truster() {
	}

	@TrusterAdvise
	@SuppressAjWarnings("adviceDidNotMatch")
	@After(value = "(enabled() && (!exceptionJoinPoints() && ((call(@(com.lorlevan.zas.annotation.Trusts) * *..*.*(..)) || call(@(com.lorlevan.zas.annotation.Trusts) *..*.new(..))) && (@annotation(trusts) && weavingContext()))))", argNames = "trusts")
	public void afterTrustedCall(final Trusts trusts, final JoinPoint thisJoinPoint,
			final JoinPoint.EnclosingStaticPart thisEnclosingJoinPointStaticPart) {
		final IAOPMetaData aopMetaData = AOPMetaData.create(thisJoinPoint, thisEnclosingJoinPointStaticPart);
		// The result is null if nothing was recorded or it was already cleared.
		if (SharedSecurityContext.getCurrentJoinPointTrustResult() != null) {
			// Each thread holds only one result, so a nested trusted call overwrites it; checking
			// the signature stops this after advice from clearing a result stored for a different
			// signature.
			if (SharedSecurityContext.getCurrentJoinPointTrustResult().getSignature()
					.equals(aopMetaData.getJoinPoint().getSignature())) {
				SharedSecurityContext.setCurrentJoinPointTrustResult(null);
			}
		}
	}

	/**
	 * Calls made from the aspect and helper types listed here are never advised by this class.
	 */
	@Pointcut(value = "(within(com.lorlevan.zas.aspectj.Truster+) || (within(com.lorlevan.zas.aspectj.Enforcer+) || (within(com.lorlevan.zas.aspectj.logging.Logger+) || (within(StackOfSubjectsBuilder+) || (within(com.lorlevan.zas.aspectj.InvokerController+) || within(com.lorlevan.zas.aspectj.utils.ZasXmlFileRequirementProcessor))))))", argNames = "")
	protected void exceptionJoinPoints() {
	}

	@SuppressAjWarnings("adviceDidNotMatch")
	@Before(value = "(enabled() && (!exceptionJoinPoints() && ((call(@(com.lorlevan.zas.annotation.Trusts) * *..*.*(..)) || call(@(com.lorlevan.zas.annotation.Trusts) *..*.new(..))) && (@annotation(trusts) && weavingContext()))))", argNames = "trusts")
	@TrusterAdvise
	public void beforeTrustedCall(final Trusts trusts, final JoinPoint thisJoinPoint,
			final JoinPoint.EnclosingStaticPart thisEnclosingJoinPointStaticPart) {
		final IAOPMetaData aopMetaData = AOPMetaData.create(thisJoinPoint, thisEnclosingJoinPointStaticPart);
		// The caller is the class that declares the enclosing code, not the runtime class of the
		// object making the call.
		final Class callerClass = aopMetaData.getEnclosingStaticPart().getSignature().getDeclaringType();
		// A false result is recorded first, so a call from an unlisted class, even one re-entering a
		// trusted call of the same signature, never reuses an earlier true result.
		SharedSecurityContext.setCurrentJoinPointTrustResult(SharedSecurityContext.buildCurrentJoinPointBooleanResult(aopMetaData.getJoinPoint().getSignature(),false));
		for (final Class clazz : trusts.value()) {
			// Classes are compared by identity, so subclasses do not match: with
			// @Trusts({A.class}), a call from code declared in B extends A records false.
			if (clazz == callerClass) {
				SharedSecurityContext.setCurrentJoinPointTrustResult(SharedSecurityContext.buildCurrentJoinPointBooleanResult(aopMetaData.getJoinPoint().getSignature(),true));
				break;
			}
		}

	}
}
