/*
 * Checks how a class-level requirement on the Ledgers types reaches members without their own:
 * constructors, subclasses, a @NotAccessControlled subclass, several requirements on one class and
 * overriding methods. Each step sets the subject with Subjects.as, so results depend on line
 * order. Objects are built under a subject that is granted construction, and the subject is
 * changed afterwards.
 */
package com.lorlevan.zas.aspectj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorlevan.zas.exception.AccessControlException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ClassLevelTest {

	private static void denied(final Executable call) {
		assertThrows(AccessControlException.class, call);
	}

	@Test
	void classAnnotationControlsMembersWithoutTheirOwn() {
		Subjects.as("admin");
		Ledgers.Ledger ledger = new Ledgers.Ledger();
		assertEquals("read", ledger.read());
		denied(() -> ledger.audit());
		Subjects.as("auditor");
		assertEquals("audited", ledger.audit());
		denied(() -> ledger.read());
		// Construction is checked too: the auditor, who was granted audit, is refused a new
		// Ledger.
		denied(() -> new Ledgers.Ledger());
		Subjects.as("guest");
		assertEquals("peeked", ledger.peek());
	}

	@Test
	void subclassMembersInheritTheClassAnnotation() {
		Subjects.as("admin");
		Ledgers.SubLedger ledger = new Ledgers.SubLedger();
		assertEquals("extra", ledger.extra());
		Subjects.as("guest");
		denied(() -> ledger.extra());
	}

	@Test
	void notAccessControlledSubclassRunsItsOwnMembersUnchecked() {
		Subjects.as("admin");
		Ledgers.OpenLedger ledger = new Ledgers.OpenLedger();
		// The subject changes only after construction, so the guest's calls test the methods
		// alone.
		Subjects.as("guest");
		assertEquals("free", ledger.free());
		denied(() -> ledger.read());
	}

	@Test
	void accessControlsOnAClass() {
		Subjects.as("admin", "auditor");
		Ledgers.Archive archive = new Ledgers.Archive();
		assertEquals("fetched", archive.fetch());
		Subjects.as("admin");
		denied(() -> archive.fetch());
	}

	@Test
	void policiesOnOverridingMethods() {
		Ledgers.Derived derived = new Ledgers.Derived();
		Subjects.as("admin", "teller");
		assertEquals("extended", derived.extend());
		// Dropping admin refuses extend but grants override, while fixed needs admin: each
		// overriding method keeps its own policy.
		Subjects.as("teller");
		denied(() -> derived.extend());
		assertEquals("overridden", derived.override());
		denied(() -> derived.fixed());
		Subjects.as("admin");
		denied(() -> derived.override());
		assertEquals("fixed", derived.fixed());
	}
}
