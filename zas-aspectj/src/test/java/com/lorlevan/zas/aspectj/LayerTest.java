/*
 * Tests how the depth, forced and privileged annotations in Layers change which nested calls get
 * checked. Each test sets the subject first. Tests that flip a global setting restore it in
 * finally, so later tests see the default.
 */
package com.lorlevan.zas.aspectj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorlevan.zas.config.Configuration;
import com.lorlevan.zas.config.Settings;
import com.lorlevan.zas.exception.AccessControlException;

import org.junit.jupiter.api.Test;

class LayerTest {

	private final Layers.Audit audit = new Layers.Audit();

	@Test
	void shallowMethodRunsItsInnerCallsUnchecked() {
		Subjects.as("admin");
		assertEquals("inner", new Layers.Desk().shallow(audit));
		assertEquals("inner", new Layers.ShallowDesk().call(audit));
		// Outside a shallow caller, inner still needs auditor, which admin lacks.
		assertThrows(AccessControlException.class, () -> audit.inner());
		assertThrows(AccessControlException.class, () -> new Layers.Desk().deep(audit));
		Subjects.as("guest");
		assertThrows(AccessControlException.class, () -> new Layers.Desk().shallow(audit));
	}

	@Test
	void depthIsIgnoredWhenItsSettingIsOff() {
		Subjects.as("admin");
		Settings.depthControl(false);
		try {
			assertThrows(AccessControlException.class, () -> new Layers.Desk().shallow(audit));
		} finally {
			Settings.depthControl(true);
		}
	}

	@Test
	void depthStackIsBalancedAfterADeniedCall() {
		Subjects.as("admin");
		new Layers.Desk().shallow(audit);
		// Depth-stack size after a granted shallow call, kept to compare with the size after a
		// denied call.
		final int size = SharedSecurityContext.getCurrentThreadDepthAccessStack().size();
		assertThrows(AccessControlException.class, () -> new Layers.Desk().deep(audit));
		// A denied deep call must leave the per-thread depth stack as it found it, or the next
		// shallow call would misjudge its depth.
		assertEquals(size, SharedSecurityContext.getCurrentThreadDepthAccessStack().size());
		assertEquals("inner", new Layers.Desk().shallow(audit));
	}

	@Test
	void childThreadPushesOnACopyOfTheDepthStack() throws InterruptedException {
		SharedSecurityContext.createAndInitializeDepthAccess();
		// The child thread pushes an entry onto its own stack; the parent's stack must stay
		// unchanged, so the parent is still not verified shallowly.
		final Thread child = new Thread(() -> SharedSecurityContext.addElementToStackDepthAccess(true, null));
		child.start();
		child.join();
		assertFalse(SharedSecurityContext.shouldBeShallowlyVerified());
	}

	@Test
	void forcedIsCheckedInsideShallowAndTrustedCallsUnlessTheSettingIsOff() {
		Subjects.as("admin");
		// Audit.forced is Forced, so neither the shallow caller nor Desk being trusted exempts it,
		// and admin lacks auditor.
		assertThrows(AccessControlException.class, () -> new Layers.Desk().forced(audit));
		Configuration.setForcedEnabled(false);
		try {
			assertEquals("forced", new Layers.Desk().forced(audit));
		} finally {
			Configuration.setForcedEnabled(true);
		}
	}

	@Test
	void privilegedMethodsAndClassesRunTheirCallsUnchecked() {
		Subjects.as("guest");
		// Boss.call is Privileged as a method and Root as a class, so a guest's inner call under
		// either runs unchecked.
		assertEquals("inner", new Layers.Boss().call(audit));
		assertEquals("inner", new Layers.Root().call(audit));
		assertThrows(AccessControlException.class, () -> audit.inner());
	}
}
