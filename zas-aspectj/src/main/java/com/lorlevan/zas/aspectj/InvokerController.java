/*
 * Restricts who may call methods or constructors annotated with AllowedInvokers. Before each such
 * call it derives the caller's signature from the enclosing static part and records in
 * SharedSecurityContext, keyed by the callee's signature, whether that caller is listed. After the
 * call it clears that record. Enforcer.checkAuthorization consults SharedSecurityContext's
 * allowed-invoker result to skip its deciders for non-forced join points.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AllowedInvokers;
import com.lorlevan.zas.api.IAOPMetaData;
import com.lorlevan.zas.api.InvokerControllerAdvise;
import com.lorlevan.zas.api.ZasInitializer;
import com.lorlevan.zas.aspectj.accessinfo.AOPMetaData;
import com.lorlevan.zas.aspectj.accessinfo.ConstructorSignature;
import com.lorlevan.zas.aspectj.accessinfo.MethodSignature;
import com.lorlevan.zas.aspectj.utils.BaseZas;
import com.lorlevan.zas.aspectj.utils.ZasUtils;
import com.lorlevan.zas.config.Configuration;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Pointcut;

/**
 * Generic aspect to control who can execute a method.
 * 
 * @param <S>
 *            the type of the security subjects/principals
 */
public abstract aspect InvokerController<S> extends BaseZas<S> {

	/**
	 * Used by zAS to instantiate the aspect.
	 */
	@ZasInitializer
	protected InvokerController() {
		super();
	}

	/*
	 * Pointcut definitions
	 */

	@Pointcut(value = "(within(com.lorlevan.zas.aspectj.InvokerController+) || (within(com.lorlevan.zas.aspectj.Enforcer+) || within(com.lorlevan.zas.aspectj.Truster+)))", argNames = "")
	private void exceptionJoinPoints() {
	}

	// Narrows the inherited enabled pointcut with the invoker-control flag, checked at each join
	// point.
	public pointcut enabled() : (com.lorlevan.zas.aspectj.utils.BaseZas<java.lang.Object>.enabled() && if(invokerControlEnabledCondition()));

	// Matches call join points, not executions, so the enclosing static part seen by the advice is
	// the calling method or constructor.
	@Pointcut(value = "((call(@com.lorlevan.zas.annotation.AllowedInvokers * *..*.*(..)) || call(@com.lorlevan.zas.annotation.AllowedInvokers *..*.new(..))) && (@annotation(allowedInvokers) && (weavingContext() && enabled())))", argNames = "allowedInvokers")
	public void allowedInvokers(AllowedInvokers allowedInvokers) {
	}

	// Runs on normal and exceptional return alike; the record is cleared only while it still
	// belongs to this call's signature, leaving one for another signature in place.
	@InvokerControllerAdvise
	after(AllowedInvokers allowedInvokers) : allowedInvokers(allowedInvokers) {
		final JoinPoint aspectJoinPoint = thisJoinPoint;
		final JoinPoint.StaticPart enclosingStaticPart = thisEnclosingJoinPointStaticPart;
		IAOPMetaData aopMetaData = AOPMetaData.create(aspectJoinPoint, enclosingStaticPart);

		if (SharedSecurityContext.getCurrentJoinPointAllowedInvokersResult() != null && SharedSecurityContext.getCurrentJoinPointAllowedInvokersResult().getSignature().equals(aopMetaData.getJoinPoint().getSignature())) {
			SharedSecurityContext.setCurrentJoinPointAllowedInvokersResult(null);
		}
	}

	@InvokerControllerAdvise
	before(AllowedInvokers allowedInvokers) : allowedInvokers(allowedInvokers) {
		final JoinPoint aspectJoinPoint = thisJoinPoint;
		final JoinPoint.StaticPart enclosingStaticPart = thisEnclosingJoinPointStaticPart;
		IAOPMetaData aopMetaData = AOPMetaData.create(aspectJoinPoint, enclosingStaticPart);

		String callerSignature = null;

		// Any caller that is not a method is read as a constructor; either way, its reflective
		// toString with the return type discarded is the string compared.
		if (aopMetaData.getEnclosingStaticPart().getKind().isMethod()) {
			final Method method = ((MethodSignature) aopMetaData.getEnclosingStaticPart().getSignature()).getMethod();
			callerSignature = ZasUtils.discardReturnTypeFromSignature(method.toString());
		}
		else {
			final Constructor<?> constructor = ((ConstructorSignature) aopMetaData.getEnclosingStaticPart().getSignature()).getConstructor();
			callerSignature = ZasUtils.discardReturnTypeFromSignature(constructor.toString());
		}

		// A false result is recorded first, so without a match Enforcer performs its normal check,
		// even when the call re-enters one that an allowed invoker made.
		SharedSecurityContext.setCurrentJoinPointAllowedInvokersResult(SharedSecurityContext.buildCurrentJoinPointBooleanResult(aopMetaData.getJoinPoint().getSignature(), false));
		// Matching is exact, case-sensitive equality with each listed string, without patterns.
		// The first match overwrites the false record with true and stops; an empty list leaves
		// false.
		for (String allowedInvoker : allowedInvokers.value()) {
			if (allowedInvoker.equals(callerSignature)) {
				SharedSecurityContext.setCurrentJoinPointAllowedInvokersResult(SharedSecurityContext.buildCurrentJoinPointBooleanResult(aopMetaData.getJoinPoint().getSignature(), true));
				return;
			}
		}
	}

	/*
	 * Pointcut conditions
	 */

	public static final boolean invokerControlEnabledCondition() {
		// Read whenever the enabled pointcut is evaluated, so invoker control can be switched on
		// or off at run time.
		return Configuration.isInvokerControlEnabled();
	}

}
