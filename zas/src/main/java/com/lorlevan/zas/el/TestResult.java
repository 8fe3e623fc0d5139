package com.lorlevan.zas.el;

/**
 * Outcome of a test expression: passed or not, a message, and the cause when evaluation failed.
 */
public class TestResult {

	private final boolean passed;

	private final String message;

	private final Throwable failureCause;

	public TestResult(final boolean passed, final String message, final Throwable failureCause) {
		this.passed = passed;
		this.message = message;
		this.failureCause = failureCause;
	}

	public boolean isPassed() {
		return passed;
	}

	public String getMessage() {
		return message;
	}

	public Throwable getFailureCause() {
		return failureCause;
	}
}
