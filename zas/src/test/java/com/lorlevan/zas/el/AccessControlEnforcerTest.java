/*
 * Runs the Groovy-based access tests end to end through the configured enforcer and directly
 * through the interpreter. One shared context describes a withdraw call that has an amount
 * argument of 50, an account instance holding "ann", and the subject "ann".
 */
package com.lorlevan.zas.el;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorlevan.zas.config.Configuration;
import com.lorlevan.zas.exception.AccessControlException;

import org.junit.jupiter.api.Test;

class AccessControlEnforcerTest {

	private static TestContext context(final String expression) {
		final Instance[] args = InstanceUtils.makeInstanceArray(new String[] { "amount" }, new Class[] { int.class }, new Object[] { 50 });
		// Field, method result and old values start as null; the later test fills the old values
		// itself.
		return new TestContextImpl(expression, "withdraw", new Instance("account", StringBuilder.class, new StringBuilder("ann")), null,
				args, null, null, "Bank.java", 12, "ann");
	}

	@Test
	void invokeTestIsQuietWhenTheExpressionHoldsAndThrowsWhenNot() {
		final AccessControlEnforcer enforcer = Configuration.getAccessControlEnforcer();
		// $this.toString() yields "ann", equal to $subject, and $args[0] reaches the same 50 as
		// the name amount.
		enforcer.invokeTest("bank", "Account", "withdraw", context("amount <= 100 && $subject == $this.toString() && $args[0] == 50"));
		final AccessControlException e = assertThrows(AccessControlException.class,
				() -> enforcer.invokeTest("bank", "Account", "withdraw", context("amount > 100")));
		// The message joins module, bean, item, expression and source location, then the
		// interpreter's explanation.
		assertEquals("Test failed in module bank, bean Account, item withdraw: amount > 100 (Bank.java:12): The expression amount > 100 gave false",
				e.getMessage());
		final IllegalStateException cause = new IllegalStateException("broken");
		final AccessControlException failed = assertThrows(AccessControlException.class,
				() -> enforcer.fail("bank", "Account", "withdraw", context("true"), cause));
		// fail keeps the given throwable as the cause instead of wrapping it again.
		assertSame(cause, failed.getCause());
		assertTrue(failed.getMessage().startsWith("Test failed in module bank, bean Account, item withdraw: true (Bank.java:12)"));
	}

	@Test
	void oldValuesAreTakenBeforeTheTestAndUnevaluableExpressionsFail() {
		final GroovyExpressionInterpreter interpreter = new GroovyExpressionInterpreter();
		final TestContext context = context("");
		final String expression = "$old(amount + 1) == 51 && $old($this.length()) == 3";
		// Old values must be captured and set before invokeTest: $old(amount + 1) is 51 and
		// $old($this.length()) is 3 for "ann".
		context.setOldValuesMap(interpreter.determineOldValues(expression, context));
		assertTrue(interpreter.invokeTest(expression, context).isPassed());
		// An expression that cannot be evaluated gives a failed result, not an exception.
		assertFalse(interpreter.invokeTest("$old(unknown) == 1", context).isPassed());
		final TestResult syntax = interpreter.invokeTest("amount <=", context);
		assertFalse(syntax.isPassed());
		assertTrue(syntax.getFailureCause() != null);
	}
}
