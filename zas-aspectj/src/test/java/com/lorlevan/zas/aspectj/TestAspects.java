/*
 * Concrete aspects that weave the test classes, each extending one abstract zAS aspect.
 * TestEnforcer takes the subject from Subjects.current, so a test changes the caller by calling
 * Subjects.as. It names RoleDecider, which uses that set itself as the access modes, as the
 * default decider.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.aspectj.logging.Logger;

import java.util.Set;

import org.aspectj.lang.annotation.Aspect;

/**
 * The concrete aspects a user writes, one for each abstract zAS aspect.
 */
public final class TestAspects {

	private TestAspects() {
	}

	@Aspect
	public static class TestEnforcer extends Enforcer<Set<String>> {
		@Override
		public Set<String> currentSubject() {
			return Subjects.current;
		}

		@Override
		public Class<? extends Decider<? extends Object>> defaultDeciderClass() {
			return Subjects.RoleDecider.class;
		}
	}

	@Aspect
	public static class TestTruster extends Truster {
	}

	@Aspect
	public static class TestInvokerController extends InvokerController<Set<String>> {
	}

	@Aspect
	public static class TestDepthController extends DepthController<Set<String>> {
	}

	@Aspect
	public static class TestLogger extends Logger {
	}
}
