package com.example.bank;

/**
 * A caller the bank does not trust.
 */
public class Clerk {

	public String open(final Bank bank) {
		return bank.open();
	}
}
