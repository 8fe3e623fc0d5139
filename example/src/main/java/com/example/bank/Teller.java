package com.example.bank;

/**
 * A caller the bank trusts, and an allowed invoker.
 */
public class Teller {

	public String open(final Bank bank) {
		return bank.open();
	}

	public String withdraw(final int amount) {
		return new Bank().withdraw(amount);
	}

	public String refund(final int amount) {
		return new Bank().withdraw(amount);
	}
}
