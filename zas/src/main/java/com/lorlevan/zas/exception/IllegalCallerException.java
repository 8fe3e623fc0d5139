package com.lorlevan.zas.exception;

/**
 * This exception is thrown whenever a method is called from outside the
 * Enforcer.
 * 
 */
public class IllegalCallerException extends Exception {

	private static final long serialVersionUID = 1L;

	private static final String DEFAULT_MESSAGE = "You cannot call this method from outside Enforcer";

	/**
	 * A checked exception, unlike AccessControlException, so callers must catch or declare it.
	 */
	public IllegalCallerException() {
		super(DEFAULT_MESSAGE);
	}

	public IllegalCallerException(final String joinPointStaticPart) {
		super(DEFAULT_MESSAGE + ": " + joinPointStaticPart);
	}

	/**
	 * The message comes from the cause.
	 */
	public IllegalCallerException(final Exception cause) {
		super(cause);
	}
}
