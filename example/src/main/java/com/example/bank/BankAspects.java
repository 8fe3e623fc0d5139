/*
 * Binds the abstract zAS aspects to this application. BankEnforcer supplies the subject from
 * User.current and names RoleDecider as its default decider class. BankTruster,
 * BankInvokerController, BankDepthController and BankLogger are empty concrete subclasses of
 * Truster, InvokerController, DepthController and Logger.
 */
package com.example.bank;

import com.lorlevan.zas.api.BasicDecider;
import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.aspectj.DepthController;
import com.lorlevan.zas.aspectj.Enforcer;
import com.lorlevan.zas.aspectj.InvokerController;
import com.lorlevan.zas.aspectj.Truster;
import com.lorlevan.zas.aspectj.logging.Logger;

import java.util.Set;

import org.aspectj.lang.annotation.Aspect;

/**
 * The concrete aspects the application writes: one for each zAS aspect it uses.
 */
public final class BankAspects {

	private BankAspects() {
	}

	/** The default decider: a user's access modes are their roles. */
	public static class RoleDecider extends BasicDecider<User> {
		@Override
		public Set<String> currentSubjectAccessModes(final User user) {
			// Logged out gives null modes rather than an empty set.
			return user == null ? null : user.roles;
		}
	}

	@Aspect
	public static class BankEnforcer extends Enforcer<User> {
		@Override
		public User currentSubject() {
			// Returns whatever the latest login or logout left.
			return User.current;
		}

		@Override
		public Class<? extends Decider<? extends Object>> defaultDeciderClass() {
			return RoleDecider.class;
		}
	}

	@Aspect
	public static class BankTruster extends Truster {
	}

	@Aspect
	public static class BankInvokerController extends InvokerController<User> {
	}

	@Aspect
	public static class BankDepthController extends DepthController<User> {
	}

	@Aspect
	public static class BankLogger extends Logger {
	}
}
