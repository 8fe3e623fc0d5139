/*
 * Holds a Safe with admin-only methods and two callers: Teller, which Safe trusts or names as an
 * allowed invoker, and Clerk, which Safe names nowhere. lend and settle call back into Safe
 * through Clerk, so tests can see whether an exemption carries into a nested call.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.AllowedInvokers;
import com.lorlevan.zas.annotation.Trusts;

/**
 * Trusted callers and allowed invokers.
 */
public final class Callers {

	private Callers() {
	}

	public static class Safe {
		@AccessControlled("admin")
		@Trusts({ Teller.class })
		public String open() {
			return "opened";
		}

		@AccessControlled("admin")
		@Trusts({ Teller.class })
		public String lend(final Clerk clerk) {
			// A null clerk ends here; otherwise the call re-enters lend through Clerk with null,
			// so it goes one level deeper at most.
			return clerk == null ? "lent" : clerk.lend(this);
		}

		@AccessControlled("admin")
		@AllowedInvokers({ "com.lorlevan.zas.aspectj.Callers$Teller.pay(int)" })
		public String withdraw(final int amount) {
			return "withdrew " + amount;
		}

		@AccessControlled("admin")
		@AllowedInvokers({ "com.lorlevan.zas.aspectj.Callers$Teller.settle(int)" })
		public String settle(final int amount) {
			// Zero ends at once; any other amount goes through Clerk.settle with zero, which
			// returns "settled" if the call is let through.
			return amount == 0 ? "settled" : new Clerk().settle(this);
		}
	}

	public static class Teller {
		public String open(final Safe safe) {
			return safe.open();
		}

		public String lend(final Safe safe, final Clerk clerk) {
			return safe.lend(clerk);
		}

		public String pay(final int amount) {
			return new Safe().withdraw(amount);
		}

		/**
		 * The same call as pay, but refund is not in the invoker list.
		 */
		public String refund(final int amount) {
			return new Safe().withdraw(amount);
		}

		public String settle(final int amount) {
			return new Safe().settle(amount);
		}
	}

	public static class Clerk {
		public String open(final Safe safe) {
			return safe.open();
		}

		public String lend(final Safe safe) {
			return safe.lend(null);
		}

		public String settle(final Safe safe) {
			return safe.settle(0);
		}
	}
}
