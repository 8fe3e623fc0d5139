/*
 * Groovy-decided methods. withdraw grants access when the subject holds the owner name, the amount
 * is at most 100, and the second argument equals the value of amount that $old captured before the
 * test. broken does not parse, and unknown reads an unbound variable.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.aspectj.decider.GroovyDecider;

/**
 * Access decided by Groovy expressions.
 */
public class Wallet {

	@AccessControlled(value = "$subject.contains(owner) && amount <= 100 && $args[1] == $old(amount)", deciderClasses = GroovyDecider.class)
	public String withdraw(final String owner, final int amount) {
		return owner + " withdrew " + amount;
	}

	@AccessControlled(value = "amount <=", deciderClasses = GroovyDecider.class)
	public String broken(final int amount) {
		return "broken";
	}

	@AccessControlled(value = "nobody == amount", deciderClasses = GroovyDecider.class)
	public String unknown(final int amount) {
		return "unknown";
	}
}
