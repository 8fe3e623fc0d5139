package com.lorlevan.zas.exception;

/**
 * Thrown when an element of the external requirements file is not known.
 */
public class ElementNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ElementNotFoundException(final String message) {
		super(message);
	}
}
