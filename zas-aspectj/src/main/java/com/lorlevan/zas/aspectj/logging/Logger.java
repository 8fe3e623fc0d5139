/*
 * An abstract AspectJ aspect that logs zAS activity. It writes an info line when a protected
 * constructor annotated with ZasInitializer runs. It writes a debug line before each advice
 * execution that carries one of four advise annotations. Each of these four advices combines the
 * shared aspectAdvice pointcut with an @annotation binding, so it fires only for advice marked
 * with its own annotation.
 */
package com.lorlevan.zas.aspectj.logging;

import com.lorlevan.zas.LoggerSingleton;
import com.lorlevan.zas.api.EnforcerAdvise;
import com.lorlevan.zas.api.InvokerControllerAdvise;
import com.lorlevan.zas.api.StackOfSubjectsBuilderAdvise;
import com.lorlevan.zas.api.TrusterAdvise;
import com.lorlevan.zas.api.ZasInitializer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.annotation.SuppressAjWarnings;

@Aspect
public abstract class Logger {

	/**
	 * Executions of advice, whose annotations tell which zAS aspect each belongs to.
	 */
	@Pointcut("adviceexecution()")
	public void aspectAdvice() {
	}

	/**
	 * Matches executions of protected constructors in any package whose constructor carries
	 * ZasInitializer, binding that annotation by name.
	 */
	@Before(value = "(execution(@(com.lorlevan.zas.api.ZasInitializer) protected *..*.*.new(..)) && @annotation(zasInitializer))", argNames = "zasInitializer")
	public void beforeInitializing(ZasInitializer zasInitializer, JoinPoint.StaticPart thisJoinPointStaticPart) {
		// The static part is enough here, because only the declaring type name, the class being
		// constructed, is logged.
		LoggerSingleton.LOGGER.info("Initializing " + thisJoinPointStaticPart.getSignature().getDeclaringTypeName());
	}

	/**
	 * The warning is suppressed because this advice matches only where some woven advice carries
	 * EnforcerAdvise.
	 */
	@SuppressAjWarnings({ "adviceDidNotMatch" })
	@Before(value = "(aspectAdvice() && @annotation(enforcerAdvise))", argNames = "enforcerAdvise")
	public void beforeEnforcerAdvise(EnforcerAdvise enforcerAdvise, JoinPoint thisJoinPoint) {
		// Concatenating thisJoinPoint logs its string form, which names the advice execution join
		// point.
		LoggerSingleton.LOGGER.debug("Before executing advice on enforcer " + thisJoinPoint);
	}

	@SuppressAjWarnings({ "adviceDidNotMatch" })
	@Before(value = "(aspectAdvice() && @annotation(stackOfSubjectsBuilderAdvise))", argNames = "stackOfSubjectsBuilderAdvise")
	public void beforeStackOfSubjectsBuilderAdvise(StackOfSubjectsBuilderAdvise stackOfSubjectsBuilderAdvise, JoinPoint thisJoinPoint) {
		LoggerSingleton.LOGGER.debug("Before executing advice on stack of subjects builder " + thisJoinPoint);
	}

	@SuppressAjWarnings({ "adviceDidNotMatch" })
	@Before(value = "(aspectAdvice() && @annotation(trusterAdvise))", argNames = "trusterAdvise")
	public void beforeTrusterAdvise(TrusterAdvise trusterAdvise, JoinPoint thisJoinPoint) {
		LoggerSingleton.LOGGER.debug("Before executing advice on truster " + thisJoinPoint);
	}

	@SuppressAjWarnings({ "adviceDidNotMatch" })
	@Before(value = "(aspectAdvice() && @annotation(invokerControllerAdvise))", argNames = "invokerControllerAdvise")
	public void beforeInvokerControllerAdvise(InvokerControllerAdvise invokerControllerAdvise, JoinPoint thisJoinPoint) {
		LoggerSingleton.LOGGER.debug("Before executing advice on invoker controller " + thisJoinPoint);
	}
}
