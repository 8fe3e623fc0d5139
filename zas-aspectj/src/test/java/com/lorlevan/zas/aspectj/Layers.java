/*
 * Fixture classes whose annotations set up the depth, forced, trusted and privileged cases used by
 * LayerTest. Audit holds the targets that need auditor. Desk, ShallowDesk, Boss and Root call into
 * Audit from callers annotated in different ways.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.Depth;
import com.lorlevan.zas.annotation.Forced;
import com.lorlevan.zas.annotation.Privileged;
import com.lorlevan.zas.annotation.Trusts;

/**
 * Depth, forced and privileged calls.
 */
public final class Layers {

	private Layers() {
	}

	public static class Audit {
		@AccessControlled("auditor")
		public String inner() {
			return "inner";
		}

		/**
		 * Forced makes this check one that the shallow caller and the trusted Desk do not skip
		 * while the forced setting is on.
		 */
		@AccessControlled("auditor")
		@Forced
		@Trusts({ Desk.class })
		public String forced() {
			return "forced";
		}
	}

	public static class Desk {
		/**
		 * SHALLOW: admin is checked here, and the calls made inside run without their own checks.
		 */
		@AccessControlled(value = "admin", depth = Depth.SHALLOW)
		public String shallow(final Audit audit) {
			return audit.inner();
		}

		/**
		 * Default depth: the inner call is still checked, so admin alone is refused.
		 */
		@AccessControlled("admin")
		public String deep(final Audit audit) {
			return audit.inner();
		}

		@AccessControlled(value = "admin", depth = Depth.SHALLOW)
		public String forced(final Audit audit) {
			return audit.forced();
		}
	}

	/**
	 * The class-level annotation gives call the same shallow admin check as Desk.shallow.
	 */
	@AccessControlled(value = "admin", depth = Depth.SHALLOW)
	public static class ShallowDesk {
		public String call(final Audit audit) {
			return audit.inner();
		}
	}

	public static class Boss {
		@Privileged
		public String call(final Audit audit) {
			return audit.inner();
		}
	}

	@Privileged
	public static class Root {
		public String call(final Audit audit) {
			return audit.inner();
		}
	}
}
