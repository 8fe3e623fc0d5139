/*
 * Walks the members of Bank, Branch, Teller and Clerk through zAS checks in a fixed order,
 * changing the subject with User.login and User.logout between calls. Those methods set the static
 * User.current that BankAspects.BankEnforcer reads, so each call is judged by the last login
 * before it. show runs one call and prints either its result or the runtime exception it ended
 * with, so a denial is printed and the walk goes on.
 */
package com.example.bank;

import java.util.function.Supplier;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs each kind of zAS check on the example bank and prints what came back. With --debug, zAS's
 * own log lines show too.
 */
public final class BankApp {

	private BankApp() {
	}

	/**
	 * Catches only RuntimeException: a denial prints as its simple class name and message and the
	 * next call still runs, while an Error still ends the program.
	 */
	private static void show(final String what, final Supplier<Object> call) {
		try {
			System.out.println("  " + what + " -> " + call.get());
		} catch (final RuntimeException e) {
			System.out.println("  " + what + " -> " + e.getClass().getSimpleName() + ": " + e.getMessage());
		}
	}

	public static void main(final String[] args) {
		// Only the first argument is looked at; any other argument leaves the logging defaults as
		// they are.
		if (args.length > 0 && "--debug".equals(args[0])) {
			final ConsoleHandler handler = new ConsoleHandler();
			// A ConsoleHandler starts at INFO, so without this line the lower zAS levels would be
			// dropped even with the logger at ALL.
			handler.setLevel(Level.ALL);
			Logger.getLogger("com.lorlevan.zas").setLevel(Level.ALL);
			// Keeps the parent handler from printing each zAS line a second time.
			Logger.getLogger("com.lorlevan.zas").setUseParentHandlers(false);
			Logger.getLogger("com.lorlevan.zas").addHandler(handler);
		}
		// Built before any login, through the unannotated constructor.
		final Bank bank = new Bank();

		System.out.println("Methods and constructors:");
		User.login("tom", "teller");
		show("teller pays", () -> bank.pay(10));
		// The owner constructor is the checked step; hours only returns its text.
		show("teller builds a bank for an owner", () -> new Bank("ann").hours());
		User.login("gus", "guest");
		show("guest pays", () -> bank.pay(10));
		show("guest builds a bank for an owner", () -> new Bank("ann").hours());
		User.logout();
		show("nobody pays", () -> bank.pay(10));
		show("nobody asks the hours (\"true\")", bank::hours);
		User.login("ada", "admin", "auditor");
		show("admin opens the vault (no value)", bank::vault);
		show("admin calls a malformed expression", bank::malformed);
		show("admin and auditor audit (@AccessControls)", bank::audit);
		// Replaces ada's login: the same name with admin alone drops auditor, which the second
		// entry of audit needs.
		User.login("ada", "admin");
		show("admin alone audits", bank::audit);

		System.out.println("Deciders and unauthorized-access implementors:");
		User.login("tom", "teller");
		show("teller on duty (CompositeDecider)", bank::composite);
		// The same teller, now on leave, for OnDuty to refuse.
		User.login("tom", "teller", "on-leave");
		show("teller on leave (CompositeDecider)", bank::composite);
		User.logout();
		show("nobody (AllowDecider)", bank::allow);
		show("nobody (LoggedInDecider)", bank::loggedIn);
		User.login("ada", "admin");
		show("admin (DenyDecider)", bank::deny);
		show("admin (LoggedInDecider)", bank::loggedIn);
		show("ada (inner decider)", bank::inner);
		// No roles: NameDecider looks only at the name root.
		User.login("root");
		show("root (inner decider)", bank::inner);
		User.login("gus", "guest");
		show("guest closes (implementor hooks)", bank::close);
		show("guest, implementor that lets it go on", bank::lenient);

		System.out.println("Class level:");
		User.login("mia", "manager");
		// Built while the manager is logged in; the guest below calls methods on this same
		// instance.
		final Branch branch = new Branch();
		show("manager locks the branch", branch::lock);
		User.login("gus", "guest");
		show("guest locks the branch", branch::lock);
		show("guest reads the @NotAccessControlled address", branch::address);

		System.out.println("Trusted callers and allowed invokers:");
		// gus the guest from the Branch section is still logged in; only Teller is in the @Trusts
		// of open.
		show("guest opens the safe through a trusted Teller", () -> new Teller().open(bank));
		show("guest opens the safe through a Clerk", () -> new Clerk().open(bank));
		// Teller.withdraw builds its own Bank and is the invoker that the annotation names; refund
		// makes the same call but is not named.
		show("guest withdraws through Teller.withdraw(int), an allowed invoker", () -> new Teller().withdraw(5));
		show("guest withdraws through Teller.refund(int)", () -> new Teller().refund(5));

		System.out.println("Depth, forced and privileged:");
		User.login("ada", "admin");
		show("admin: shallow report reads the auditor's ledger", bank::report);
		show("admin reads the ledger directly", bank::ledger);
		show("admin: shallow leak of a @Forced secret", bank::leak);
		show("admin: @Privileged nightly batch reads the ledger", bank::nightlyBatch);

		System.out.println("Settings file and zas.xml:");
		User.login("mia", "manager");
		show("manager approves (zas.xml says manager)", () -> bank.approve(50));
		User.login("ada", "admin");
		show("admin approves (the annotation says admin)", () -> bank.approve(50));

		System.out.println("Groovy decider:");
		User.login("ann", "client");
		show("ann transfers 100 of hers", () -> bank.transfer("ann", 100));
		show("ann transfers 100 of bob's", () -> bank.transfer("bob", 100));

		System.out.println("Fields:");
		User.login("tom", "teller");
		// The assignment is an expression worth 70, boxed for the Supplier, so a granted write
		// prints 70.
		show("teller writes the balance", () -> bank.balance = 70);
		show("teller reads the balance", () -> bank.balance);
		User.login("gus", "guest");
		show("guest writes the balance", () -> bank.balance = 0);
		show("guest reads the balance", () -> bank.balance);
	}
}
