/*
 * Fixture with one member for each way an access requirement can be given: mode expressions,
 * several requirements, custom, composite and built-in deciders, and unauthorized-access
 * implementors that record a denial or replace it. HOOKS is a static list that Recorder appends to
 * and that no code in this class clears.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.AccessControls;
import com.lorlevan.zas.api.AllowDecider;
import com.lorlevan.zas.api.CompositeDecider;
import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.api.DenyDecider;
import com.lorlevan.zas.api.IAOPMetaData;
import com.lorlevan.zas.api.UnauthorizedAccessImplementor;
import com.lorlevan.zas.aspectj.decider.LoggedInDecider;
import com.lorlevan.zas.metainfo.ZasBaseRequirement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Members controlled on their own, woven by the test aspects.
 */
public class Vault {

	public static final List<String> HOOKS = new ArrayList<String>();

	public Vault() {
	}

	@AccessControlled("admin | teller")
	public Vault(final String owner) {
	}

	@AccessControlled("admin | teller")
	public String pay() {
		return "paid";
	}

	@AccessControlled("true")
	public String open() {
		return "open";
	}

	/**
	 * No value given, so the annotation's default requirement applies.
	 */
	@AccessControlled
	public String closed() {
		return "closed";
	}

	/**
	 * Incomplete expression that ends in an operator, for the malformed case.
	 */
	@AccessControlled("admin &")
	public String malformed() {
		return "malformed";
	}

	@AccessControls({ @AccessControlled("admin"), @AccessControlled("auditor") })
	public String audit() {
		return "audited";
	}

	/**
	 * TellerNotGuest combines RoleDecider and NotGuest to decide this call.
	 */
	@AccessControlled(value = "teller", deciderClasses = TellerNotGuest.class)
	public String composite() {
		return "composite";
	}

	@AccessControlled(deciderClasses = AllowDecider.class)
	public String allowed() {
		return "allowed";
	}

	/**
	 * Pairs the expression "true" with DenyDecider.
	 */
	@AccessControlled(value = "true", deciderClasses = DenyDecider.class)
	public String denied() {
		return "denied";
	}

	@AccessControlled(deciderClasses = LoggedInDecider.class)
	public String loggedIn() {
		return "logged in";
	}

	@AccessControlled(deciderClasses = Vault.InnerDecider.class)
	public String inner() {
		return "inner";
	}

	@AccessControlled(value = "admin", unauthorizedAccessImplementorClass = Recorder.class)
	public String recorded() {
		return "recorded";
	}

	@AccessControlled(value = "admin", unauthorizedAccessImplementorClass = Lenient.class)
	public String lenient() {
		return "went on";
	}

	/**
	 * Grants subjects holding "inner"; a non-static member class, built on an instance of Vault.
	 */
	public class InnerDecider extends Decider<Set<String>> {
		/**
		 * Public no-argument constructor; because this is an inner class, the enclosing Vault is
		 * still passed as a hidden argument.
		 */
		public InnerDecider() {
		}

		@Override
		protected boolean internalHasAccess(final Set<String> subject, final String modes, final IAOPMetaData aopMetaData) {
			// A null subject is refused here rather than causing a failure.
			return subject != null && subject.contains("inner");
		}
	}

	public static class NotGuest extends Decider<Set<String>> {
		@Override
		protected boolean internalHasAccess(final Set<String> subject, final String modes, final IAOPMetaData aopMetaData) {
			// A null subject throws NullPointerException here, whereas InnerDecider simply refuses
			// it.
			return !subject.contains("guest");
		}
	}

	public static class TellerNotGuest extends CompositeDecider<Set<String>> {
		@Override
		public List<Decider<Set<String>>> getDeciders() {
			// RoleDecider takes the subject set as its modes, so "teller" is matched against it,
			// and NotGuest adds the guest refusal.
			return Arrays.<Decider<Set<String>>> asList(new Subjects.RoleDecider(), new NotGuest());
		}
	}

	public static class Recorder extends UnauthorizedAccessImplementor<Set<String>> {
		@Override
		public Object doBeforeDenyAccess(final ZasBaseRequirement requirement, final IAOPMetaData aopMetaData, final Set<String> subject) {
			// The order of the entries in HOOKS shows the order in which the three hooks are
			// called.
			HOOKS.add("before");
			return null;
		}

		@Override
		public Object denyAccess(final ZasBaseRequirement requirement, final IAOPMetaData aopMetaData, final Set<String> subject) {
			HOOKS.add("deny");
			// Records the call, then runs whatever the base class does on denial.
			return super.denyAccess(requirement, aopMetaData, subject);
		}

		@Override
		public Object doAfterDenyAccess(final ZasBaseRequirement requirement, final IAOPMetaData aopMetaData, final Set<String> subject) {
			HOOKS.add("after");
			return null;
		}
	}

	public static class Lenient extends UnauthorizedAccessImplementor<Set<String>> {
		@Override
		public Object denyAccess(final ZasBaseRequirement requirement, final IAOPMetaData aopMetaData, final Set<String> subject) {
			// Returns null instead of calling super, so the base class's denial does not run.
			return null;
		}
	}
}
