/*
 * Runs as a guest, who holds no admin role, so each call to Callers.Safe should pass only through
 * a trusted caller or an allowed invoker. The tests also check that the exemption reaches no
 * further than the call it names. The second test turns invoker control off and restores it in a
 * finally block, so the setting does not leak into other tests.
 */
package com.lorlevan.zas.aspectj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorlevan.zas.config.Settings;
import com.lorlevan.zas.exception.AccessControlException;

import org.junit.jupiter.api.Test;

class CallerTest {

	@Test
	void trustedCallerRunsUncheckedAndOthersAreChecked() {
		Subjects.as("guest");
		Callers.Safe safe = new Callers.Safe();
		assertEquals("opened", new Callers.Teller().open(safe));
		assertThrows(AccessControlException.class, () -> new Callers.Clerk().open(safe));
		assertThrows(AccessControlException.class, () -> safe.open());
		assertEquals("lent", new Callers.Teller().lend(safe, null));
		// Teller is trusted for the outer lend, but Safe.lend then calls Clerk.lend, which calls
		// lend again from an untrusted Clerk.
		assertThrows(AccessControlException.class, () -> new Callers.Teller().lend(safe, new Callers.Clerk()));
	}

	@Test
	void allowedInvokerRunsUncheckedUnlessTheSettingIsOff() {
		Subjects.as("guest");
		assertEquals("withdrew 5", new Callers.Teller().pay(5));
		assertThrows(AccessControlException.class, () -> new Callers.Teller().refund(5));
		// settle(1) passes as the allowed invoker, then re-enters through Clerk.settle, which is
		// not named.
		assertThrows(AccessControlException.class, () -> new Callers.Teller().settle(1));
		Settings.invokerControl(false);
		try {
			assertThrows(AccessControlException.class, () -> new Callers.Teller().pay(5));
		} finally {
			Settings.invokerControl(true);
		}
	}
}
