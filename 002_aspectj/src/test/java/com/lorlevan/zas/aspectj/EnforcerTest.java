package com.lorlevan.zas.aspectj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorlevan.zas.exception.AccessControlException;

import org.junit.jupiter.api.Test;

class EnforcerTest {

	@Test
	void methodRunsForAGrantedSubjectAndIsDeniedOtherwise() {
		Subjects.as("teller");
		assertEquals("paid", new Vault().pay());
		Subjects.as("guest");
		AccessControlException e = assertThrows(AccessControlException.class, () -> new Vault().pay());
		assertEquals("You don't have permission to do the operation: String com.lorlevan.zas.aspectj.Vault.pay()", e.getMessage());
		Subjects.none();
		assertThrows(AccessControlException.class, () -> new Vault().pay());
	}
}
