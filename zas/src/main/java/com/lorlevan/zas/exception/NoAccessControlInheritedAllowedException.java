/*
 * Unchecked exception whose message names a protected object that may not set an
 * inherited-access-control element to true.
 */
package com.lorlevan.zas.exception;

public class NoAccessControlInheritedAllowedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NoAccessControlInheritedAllowedException(final String joinPointStaticPart) {
		super("Protected object : " + joinPointStaticPart + " cannot have access control inherited element as true");
	}

}
