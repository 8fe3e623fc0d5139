/*
 * Runs Wallet's Groovy-decided methods as subject ann. The test expects withdraw to pass only for
 * owner ann and an amount of at most 100, and expects both the unparsable expression and the one
 * naming an unbound variable to deny.
 */
package com.lorlevan.zas.aspectj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorlevan.zas.exception.AccessControlException;

import org.junit.jupiter.api.Test;

class GroovyDeciderTest {

	@Test
	void groovyExpressionDecidesOnTheCall() {
		Subjects.as("ann");
		final Wallet wallet = new Wallet();
		assertEquals("ann withdrew 100", wallet.withdraw("ann", 100));
		assertThrows(AccessControlException.class, () -> wallet.withdraw("ann", 101));
		assertThrows(AccessControlException.class, () -> wallet.withdraw("bob", 1));
		assertThrows(AccessControlException.class, () -> wallet.broken(1));
		assertThrows(AccessControlException.class, () -> wallet.unknown(1));
	}
}
