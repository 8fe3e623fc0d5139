/*
 * Checks how BasicDecider evaluates access-mode expressions, using a subject that is itself the
 * set of modes it holds.
 */
package com.lorlevan.zas.api;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class BasicDeciderTest {

	/**
	 * Returning the subject unchanged makes the granted modes exactly the strings handed to check.
	 */
	private static final BasicDecider<Set<String>> DECIDER = new BasicDecider<Set<String>>() {
		@Override
		public Set<String> currentSubjectAccessModes(final Set<String> subject) {
			return subject;
		}
	};

	private static boolean check(final String expression, final String... modes) {
		// The varargs become a set, so passing no modes gives an empty set; the third argument is
		// always null here.
		return DECIDER.checkAccess(new HashSet<String>(Arrays.asList(modes)), expression, null);
	}

	@Test
	void trueGrantsEvenWithoutSubjectAndFalseOrNoModesDeny() {
		assertTrue(DECIDER.checkAccess(null, "true", null));
		assertFalse(DECIDER.checkAccess(null, "admin", null));
		assertFalse(check("false", "admin"));
		assertFalse(check("admin"));
		// Only the lowercase literal grants access, since "TRUE" with admin present is denied.
		assertFalse(check("TRUE", "admin"));
	}

	@Test
	void operatorsBindNotThenAndThenOr() {
		assertTrue(check("admin | teller", "teller"));
		assertFalse(check("admin & teller", "teller"));
		assertTrue(check("admin && teller || guest", "guest"));
		assertFalse(check("admin & (teller | guest)", "guest"));
		assertTrue(check("!admin & teller", "teller"));
		assertFalse(check("!(admin | teller)", "teller"));
		// With only guest held, this passes only if & binds tighter: guest | (admin & teller) is
		// true, whereas (guest | admin) & teller would be false.
		assertTrue(check("guest | admin & teller", "guest"));
	}

	@Test
	void malformedExpressionsAreDenied() {
		assertFalse(check("admin &", "admin"));
		assertFalse(check("(admin", "admin"));
		assertFalse(check("admin teller", "admin"));
		assertFalse(check("admin + teller", "admin"));
	}
}
