package com.lorlevan.zas.el;

import com.lorlevan.zas.exception.AccessControlException;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Runs the tests through an {@link ExpressionInterpreter} and turns a failure into an error text;
 * subclasses decide in {@link #finishFailureHandling(TestResult, String)} what a failure does.
 */
public abstract class AccessControlEnforcerHelper implements AccessControlEnforcer {

	private ExpressionInterpreter expressionInterpreter;

	private boolean includeStackTrace;

	public AccessControlEnforcerHelper() {
	}

	public AccessControlEnforcerHelper(final ExpressionInterpreter expressionInterpreter, final boolean includeStackTrace) {
		this.expressionInterpreter = expressionInterpreter;
		this.includeStackTrace = includeStackTrace;
	}

	@Override
	public void invokeTest(final String module, final String bean, final String item, final TestContext testSpecification) {
		final TestResult result = getExpressionInterpreter().invokeTest(testSpecification.getTestExpression(), testSpecification);
		if (!result.isPassed()) {
			handleFailure(module, bean, item, testSpecification, result);
		}
	}

	@Override
	public void fail(final String module, final String bean, final String item, final TestContext testSpecification, final Throwable cause) {
		handleFailure(module, bean, item, testSpecification, new TestResult(false, String.valueOf(cause), cause));
	}

	@Override
	public void handleFailure(final String module, final String bean, final String item, final TestContext testSpecification, final TestResult result) {
		final String errorInfo = "Test failed in module " + module + ", bean " + bean + ", item " + item + ": "
				+ testSpecification.getTestExpression() + " (" + testSpecification.getFileName() + ":"
				+ testSpecification.getLineNumber() + ")" + (result.getMessage() == null ? "" : ": " + result.getMessage());
		finishFailureHandling(result, errorInfo);
	}

	/**
	 * Ends the handling of a failed test.
	 */
	protected abstract void finishFailureHandling(TestResult result, String errorInfo);

	/**
	 * @return the exception to throw for a failure, with the cause's stack trace in its text when
	 *         includeStackTrace is set
	 */
	protected AccessControlException makeError(final String errorInfo, final Throwable cause) {
		if (!includeStackTrace || cause == null) {
			return new AccessControlException(errorInfo, cause);
		}
		final StringWriter stackTrace = new StringWriter();
		cause.printStackTrace(new PrintWriter(stackTrace));
		return new AccessControlException(errorInfo + "\n" + stackTrace, cause);
	}

	@Override
	public void setExpressionInterpreter(final ExpressionInterpreter expressionInterpreter) {
		this.expressionInterpreter = expressionInterpreter;
	}

	@Override
	public ExpressionInterpreter getExpressionInterpreter() {
		return expressionInterpreter;
	}
}
