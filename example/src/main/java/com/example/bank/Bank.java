/*
 * Gives the zAS requirements that the example shows one member each, so BankApp can call them
 * under different users. The requirements cover role expressions, an empty value, a literal true,
 * a malformed expression, several requirements at once, decider classes, unauthorized-access
 * implementors, trusted callers, allowed invokers, depth, forcing, privilege and a Groovy
 * expression. The nested deciders read the User that BankAspects.BankEnforcer supplies, and
 * TellerOnDuty builds its list from BankAspects.RoleDecider and OnDuty. The bodies only return
 * text, so anything else that BankApp prints for a call comes from the checks around it.
 */
package com.example.bank;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.AccessControls;
import com.lorlevan.zas.annotation.AllowedInvokers;
import com.lorlevan.zas.annotation.Depth;
import com.lorlevan.zas.annotation.Forced;
import com.lorlevan.zas.annotation.Privileged;
import com.lorlevan.zas.annotation.Trusts;
import com.lorlevan.zas.api.AllowDecider;
import com.lorlevan.zas.api.CompositeDecider;
import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.api.DenyDecider;
import com.lorlevan.zas.api.IAOPMetaData;
import com.lorlevan.zas.api.UnauthorizedAccessImplementor;
import com.lorlevan.zas.aspectj.decider.GroovyDecider;
import com.lorlevan.zas.aspectj.decider.LoggedInDecider;
import com.lorlevan.zas.metainfo.ZasBaseRequirement;

import java.util.Arrays;
import java.util.List;

/**
 * A tiny bank whose members zAS controls.
 */
public class Bank {

	/**
	 * Field access carries a requirement too: BankApp writes and reads this field as a teller and
	 * then as a guest.
	 */
	@AccessControlled("admin | teller")
	public int balance;

	/**
	 * Unannotated, unlike the owner constructor below; BankApp builds its shared Bank with this
	 * one before anyone logs in.
	 */
	public Bank() {
	}

	@AccessControlled("admin | teller")
	public Bank(final String owner) {
	}

	@AccessControlled("admin | teller")
	public String pay(final int amount) {
		return "paid " + amount;
	}

	@AccessControlled("true")
	public String hours() {
		return "9 to 5";
	}

	/**
	 * No expression at all; EnforcerTest expects the same kind of member, Vault.closed, to be
	 * refused even to an admin.
	 */
	@AccessControlled
	public String vault() {
		return "vault opened";
	}

	/**
	 * The expression ends on its operator, so it cannot be evaluated; EnforcerTest expects such a
	 * member to be refused with a SEVERE log line.
	 */
	@AccessControlled("admin &")
	public String malformed() {
		return "never";
	}

	/**
	 * Both entries must grant: BankApp calls this first as admin and auditor, then as admin alone,
	 * as EnforcerTest.accessControlsNeedEveryEntry does with Vault.audit.
	 */
	@AccessControls({ @AccessControlled("admin"), @AccessControlled("auditor") })
	public String audit() {
		return "audited";
	}

	@AccessControlled(value = "teller", deciderClasses = TellerOnDuty.class)
	public String composite() {
		return "composite granted";
	}

	@AccessControlled(deciderClasses = AllowDecider.class)
	public String allow() {
		return "allowed";
	}

	@AccessControlled(value = "true", deciderClasses = DenyDecider.class)
	public String deny() {
		return "never";
	}

	@AccessControlled(deciderClasses = LoggedInDecider.class)
	public String loggedIn() {
		return "welcome";
	}

	@AccessControlled(deciderClasses = Bank.NameDecider.class)
	public String inner() {
		return "inner decider granted";
	}

	/**
	 * EnforcerTest expects an implementor's hooks to run in the order before, deny, after, so
	 * Complaint's two lines bracket the denial that BankApp reports for the guest.
	 */
	@AccessControlled(value = "admin", unauthorizedAccessImplementorClass = Complaint.class)
	public String close() {
		return "closed";
	}

	@AccessControlled(value = "admin", unauthorizedAccessImplementorClass = Shrug.class)
	public String lenient() {
		return "went on after a denial";
	}

	@AccessControlled("admin")
	@Trusts({ Teller.class })
	public String open() {
		return "safe opened";
	}

	/**
	 * Only a call made from Teller.withdraw(int) is named; Teller.refund makes the same call, and
	 * CallerTest expects such a call to be refused to a guest.
	 */
	@AccessControlled("admin")
	@AllowedInvokers({ "com.example.bank.Teller.withdraw(int)" })
	public String withdraw(final int amount) {
		return "withdrew " + amount;
	}

	@AccessControlled("auditor")
	public String ledger() {
		return "ledger read";
	}

	/**
	 * report calls ledger, which needs auditor; BankApp calls both as admin alone, to compare the
	 * shallow path with the direct call.
	 */
	@AccessControlled(value = "admin", depth = Depth.SHALLOW)
	public String report() {
		return "report with " + ledger();
	}

	@AccessControlled("auditor")
	@Forced
	public String secret() {
		return "secret read";
	}

	@AccessControlled(value = "admin", depth = Depth.SHALLOW)
	public String leak() {
		return secret();
	}

	@Privileged
	public String nightlyBatch() {
		return "batch with " + ledger();
	}

	/**
	 * As written, the expression compares the subject's name with the owner parameter and caps
	 * amount: ann calling transfer("ann", 100) meets both tests since 100 <= 100, while
	 * transfer("bob", 100) fails the name test.
	 */
	@AccessControlled(value = "$subject.name == owner && amount <= 100", deciderClasses = GroovyDecider.class)
	public String transfer(final String owner, final int amount) {
		return owner + " transferred " + amount;
	}

	/**
	 * BankApp's labels expect zas.xml to name manager for this member in place of the annotation's
	 * admin.
	 */
	@AccessControlled("admin")
	public String approve(final int amount) {
		return "approved " + amount;
	}

	/** Grants users named "root"; a non-static inner class. */
	public class NameDecider extends Decider<User> {
		/**
		 * An inner class, so an instance exists only with an enclosing Bank; by the name test
		 * below, BankApp's user root passes and ada does not.
		 */
		public NameDecider() {
		}

		@Override
		protected boolean internalHasAccess(final User user, final String modes, final IAOPMetaData aopMetaData) {
			// A null user, as after logout, gives false rather than an exception.
			return user != null && "root".equals(user.name);
		}
	}

	/** Grants users who are not on leave. */
	public static class OnDuty extends Decider<User> {
		@Override
		protected boolean internalHasAccess(final User user, final String modes, final IAOPMetaData aopMetaData) {
			// Grants unless the roles hold "on-leave"; BankApp's tom logged in with teller and
			// on-leave fails this test.
			return !user.roles.contains("on-leave");
		}
	}

	public static class TellerOnDuty extends CompositeDecider<User> {
		@Override
		public List<Decider<User>> getDeciders() {
			// A new list of new decider instances on each call: RoleDecider reads the teller
			// expression and OnDuty reads the leave role.
			return Arrays.<Decider<User>> asList(new BankAspects.RoleDecider(), new OnDuty());
		}
	}

	public static class Complaint extends UnauthorizedAccessImplementor<User> {
		@Override
		public Object doBeforeDenyAccess(final ZasBaseRequirement requirement, final IAOPMetaData aopMetaData, final User user) {
			System.out.println("    (before denying " + user + ")");
			return null;
		}

		@Override
		public Object doAfterDenyAccess(final ZasBaseRequirement requirement, final IAOPMetaData aopMetaData, final User user) {
			System.out.println("    (after denying " + user + ")");
			return null;
		}
	}

	public static class Shrug extends UnauthorizedAccessImplementor<User> {
		/**
		 * denyAccess here only returns null and throws nothing; EnforcerTest's lenient case
		 * expects the method body then to run, so BankApp's guest gets its text.
		 */
		@Override
		public Object denyAccess(final ZasBaseRequirement requirement, final IAOPMetaData aopMetaData, final User user) {
			return null;
		}
	}
}
