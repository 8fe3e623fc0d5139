/*
 * Checks the basic Enforcer outcomes on Vault: grants and denials by role, constructors, the
 * literal true, a missing value, a malformed expression, several requirements at once, decider
 * classes and unauthorized-access implementors. Subjects.as and Subjects.none set the subject
 * before each call, and each denial is expected as an AccessControlException.
 */
package com.lorlevan.zas.aspectj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorlevan.zas.exception.AccessControlException;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class EnforcerTest {

	private static void denied(final Executable call) {
		assertThrows(AccessControlException.class, call);
	}

	@Test
	void methodRunsForAGrantedSubjectAndIsDeniedOtherwise() {
		Subjects.as("teller");
		assertEquals("paid", new Vault().pay());
		Subjects.as("guest");
		AccessControlException e = assertThrows(AccessControlException.class, () -> new Vault().pay());
		// The message ends in the denied member's signature: simple return type, fully qualified
		// class, method name and parameter list.
		assertEquals("You don't have permission to do the operation: String com.lorlevan.zas.aspectj.Vault.pay()", e.getMessage());
		Subjects.none();
		denied(() -> new Vault().pay());
	}

	@Test
	void constructorIsCheckedLikeAMethod() {
		Subjects.as("admin");
		new Vault("owner");
		Subjects.as("guest");
		denied(() -> new Vault("owner"));
	}

	@Test
	void trueAlwaysRunsAndNoValueIsAlwaysDenied() {
		Subjects.none();
		assertEquals("open", new Vault().open());
		Subjects.as("admin");
		denied(() -> new Vault().closed());
	}

	@Test
	void malformedExpressionIsLoggedAndDenied() {
		Subjects.as("admin");
		try (LogCapture log = new LogCapture()) {
			denied(() -> new Vault().malformed());
			// Looks for a SEVERE line that starts with the exception's simple name; the captured
			// lines go into the failure message.
			assertTrue(log.lines.stream().anyMatch(l -> l.startsWith("SEVERE MalformedBooleanException")), log.lines::toString);
		}
	}

	@Test
	void accessControlsNeedEveryEntry() {
		Subjects.as("admin", "auditor");
		assertEquals("audited", new Vault().audit());
		Subjects.as("admin");
		denied(() -> new Vault().audit());
	}

	@Test
	void deciderClassesAreBuiltAndConsulted() {
		Subjects.as("teller");
		assertEquals("composite", new Vault().composite());
		// Adding guest to teller turns the composite check into a denial.
		Subjects.as("teller", "guest");
		denied(() -> new Vault().composite());

		Subjects.none();
		assertEquals("allowed", new Vault().allowed());
		denied(() -> new Vault().loggedIn());
		Subjects.as("admin");
		denied(() -> new Vault().denied());
		assertEquals("logged in", new Vault().loggedIn());

		// The admin subject is refused here, while the one made by Subjects.as("inner") is let
		// through.
		denied(() -> new Vault().inner());
		Subjects.as("inner");
		assertEquals("inner", new Vault().inner());
	}

	@Test
	void unauthorizedAccessImplementorRunsItsHooksInOrder() {
		Subjects.as("guest");
		// HOOKS is a static list shared by every Vault, so it is cleared to compare only this
		// denial's entries.
		Vault.HOOKS.clear();
		denied(() -> new Vault().recorded());
		assertEquals(Arrays.asList("before", "deny", "after"), Vault.HOOKS);
		// The lenient implementor lets the guest's call return its value instead of throwing.
		assertEquals("went on", new Vault().lenient());
	}
}
