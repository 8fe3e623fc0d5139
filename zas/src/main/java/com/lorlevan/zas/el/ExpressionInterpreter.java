package com.lorlevan.zas.el;

import java.util.Map;

/**
 * Evaluates test expressions against a {@link TestContext}.
 */
public interface ExpressionInterpreter {

	/**
	 * Evaluates the boolean test expression in the given context.
	 * 
	 * @return the outcome; a failure carries the reason and, when evaluation broke, its cause
	 */
	TestResult invokeTest(String testExpression, TestContext context);

	/**
	 * Computes the values that the expression reads through {@code $old(expr)}, before the test runs.
	 * 
	 * @return each {@code expr} mapped to its value now
	 */
	Map<String, Object> determineOldValues(String testExpression, TestContext context);
}
