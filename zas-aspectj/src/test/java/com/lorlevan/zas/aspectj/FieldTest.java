/*
 * Checks that reads and writes of Purse's annotated fields are access controlled; the test
 * switches the caller's modes with Subjects.as and expects AccessControlException when the modes
 * don't match.
 */
package com.lorlevan.zas.aspectj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorlevan.zas.exception.AccessControlException;

import org.junit.jupiter.api.Test;

class FieldTest {

	@Test
	void controlledFieldsAreCheckedOnGetAndSet() {
		final Purse purse = new Purse();
		Subjects.as("admin", "auditor");
		purse.balance = 7;
		purse.limit = 9;
		assertEquals(16, purse.balance + purse.limit);
		Subjects.as("admin");
		assertEquals(7, purse.balance);
		// With admin alone, writing limit is refused, because limit carries two requirements,
		// admin and auditor.
		assertThrows(AccessControlException.class, () -> purse.limit = 1);
		Subjects.as("guest");
		assertThrows(AccessControlException.class, () -> purse.balance = 1);
		assertThrows(AccessControlException.class, () -> assertEquals(7, purse.balance));
	}
}
