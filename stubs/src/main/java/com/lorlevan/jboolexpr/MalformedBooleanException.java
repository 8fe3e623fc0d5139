/*
 * Stub: a small working replacement for the maker's com.lorlevan.jboolexpr.MalformedBooleanException,
 * which no registry serves.
 */
package com.lorlevan.jboolexpr;

public class MalformedBooleanException extends Exception {

	private static final long serialVersionUID = 1L;

	public MalformedBooleanException(final String message) {
		super(message);
	}
}
