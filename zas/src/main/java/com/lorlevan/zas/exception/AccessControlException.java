/*
 * Unchecked exception signalling denied access; a constructor uses the fixed permission message,
 * appends a join-point description to it, wraps a cause, or takes an explicit message.
 */
package com.lorlevan.zas.exception;

/**
 * This exception is thrown whenever access is denied to a resource.
 * 
 */
public class AccessControlException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private static final String DEFAULT_MESSAGE = "You don't have permission to do the operation";

	public AccessControlException() {
		super(DEFAULT_MESSAGE);
	}

	public AccessControlException(final String joinPointStaticPart) {
		// E.g. passing "foo()" gives the message "You don't have permission to do the operation:
		// foo()".
		super(DEFAULT_MESSAGE + ": " + joinPointStaticPart);
	}

	public AccessControlException(final Exception cause) {
		super(cause);
	}

	public AccessControlException(final String message, final Throwable throwable) {
		super(message, throwable);
	}
}
