/*
 * Fixture classes for class-level access control, its reach into subclasses, opting out, and the
 * override policies that decide whether a subclass's own annotation on an overriding method
 * counts.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControlPolicy;
import com.lorlevan.zas.annotation.AccessControlPolicyType;
import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.AccessControls;
import com.lorlevan.zas.annotation.NotAccessControlled;

/**
 * Class-level access control and policies on overriding methods.
 */
public final class Ledgers {

	private Ledgers() {
	}

	/**
	 * Class-level requirement for members that carry no annotation of their own; audit and peek
	 * each carry their own.
	 */
	@AccessControlled("admin")
	public static class Ledger {
		public Ledger() {
		}

		public String read() {
			return "read";
		}

		@AccessControlled("auditor")
		public String audit() {
			return "audited";
		}

		@NotAccessControlled
		public String peek() {
			return "peeked";
		}
	}

	/**
	 * Unannotated subclass, used to see whether Ledger's class-level requirement reaches both
	 * inherited and new methods.
	 */
	public static class SubLedger extends Ledger {
		public String extra() {
			return "extra";
		}
	}

	/**
	 * Opts out at class level even though its superclass is access controlled.
	 */
	@NotAccessControlled
	public static class OpenLedger extends Ledger {
		public String free() {
			return "free";
		}
	}

	/**
	 * Two requirements at class level, admin and auditor.
	 */
	@AccessControls({ @AccessControlled("admin"), @AccessControlled("auditor") })
	public static class Archive {
		public String fetch() {
			return "fetched";
		}
	}

	public static class Base {
		@AccessControlled("admin")
		public String extend() {
			return "extended";
		}

		/**
		 * CAN_OVERRIDE here, CANNOT_OVERRIDE on fixed and no policy on extend, so Derived's teller
		 * annotation meets each of the three cases.
		 */
		@AccessControlled("admin")
		@AccessControlPolicy(AccessControlPolicyType.CAN_OVERRIDE)
		public String override() {
			return "overridden";
		}

		@AccessControlled("admin")
		@AccessControlPolicy(AccessControlPolicyType.CANNOT_OVERRIDE)
		public String fixed() {
			return "fixed";
		}
	}

	public static class Derived extends Base {
		@Override
		@AccessControlled("teller")
		public String extend() {
			return "extended";
		}

		@Override
		@AccessControlled("teller")
		public String override() {
			return "overridden";
		}

		@Override
		@AccessControlled("teller")
		public String fixed() {
			return "fixed";
		}
	}
}
