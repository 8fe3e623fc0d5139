/*
 * Enforcer that ends failure handling by throwing an error and creates a Groovy expression
 * interpreter when none was set.
 */
package com.lorlevan.zas.el;

public class DefaultAccessControlEnforcer extends AccessControlEnforcerHelper {

	@Override
	protected void finishFailureHandling(final TestResult result, final String errorInfo) {
		// Throws instead of returning and carries the failure cause from the result into the
		// error.
		throw makeError(errorInfo, result.getFailureCause());
	}

	public DefaultAccessControlEnforcer(final ExpressionInterpreter expressionInterpreter, final boolean includeStackTrace) {
		super(expressionInterpreter, includeStackTrace);
	}

	public DefaultAccessControlEnforcer() {
	}

	@Override
	public ExpressionInterpreter getExpressionInterpreter() {
		// Lazily fills in the interpreter, so an enforcer built with the no-argument constructor
		// still gets one on first read.
		if (super.getExpressionInterpreter() == null) {
			super.setExpressionInterpreter(new GroovyExpressionInterpreter());
		}
		return super.getExpressionInterpreter();
	}

}
