package com.lorlevan.zas.el;

/**
 * AccessControlEnforcer takes test specifications and evaluates them against
 * specified environment.
 * 
 */
public interface AccessControlEnforcer {

	/**
	 * invokeTest evaluates the specified tests
	 * 
	 * @param testSpecification
	 *            the specification of the test: test expression and context
	 *            (cf. {@link TestContext} )
	 */
	void invokeTest(final String module, final String bean, final String item, final TestContext testSpecification);

	/**
	 * Takes the same module, bean and item as invokeTest, plus the throwable behind the failure.
	 */
	void fail(String module, String bean, String item, TestContext testSpecification, Throwable cause);

	void setExpressionInterpreter(ExpressionInterpreter expressionInterpreter);

	/**
	 * DefaultAccessControlEnforcer installs a Groovy interpreter here when none was set.
	 */
	ExpressionInterpreter getExpressionInterpreter();

	/**
	 * Handles a failed test result.
	 */
	void handleFailure(String module, String bean, String item, TestContext testSpecification, TestResult result);

}
