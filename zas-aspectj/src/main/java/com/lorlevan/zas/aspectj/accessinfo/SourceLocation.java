/*
 * Wraps an AspectJ reflective source location as an ISourceLocation, forwarding every getter to
 * the wrapped object and basing equality and hashing on it.
 */
package com.lorlevan.zas.aspectj.accessinfo;

import com.lorlevan.zas.api.ISourceLocation;

public class SourceLocation implements ISourceLocation {
	private org.aspectj.lang.reflect.SourceLocation delegate = null;

	public SourceLocation(org.aspectj.lang.reflect.SourceLocation delegate) {
		this.delegate = delegate;
	}

	public int getColumn() {
		return delegate.getColumn();
	}

	@Override
	public String getFileName() {
		return delegate.getFileName();
	}

	@Override
	public int getLine() {
		return delegate.getLine();
	}

	public java.lang.Class<Object> getWithinType() {
		return delegate.getWithinType();
	}

	/**
	 * Equality follows the wrapped AspectJ locations, so two wrappers over equal delegates compare
	 * equal.
	 */
	@Override
	public boolean equals(final Object obj) {
		// A null or differently typed argument fails the instanceof check and so is unequal.
		if (!(obj instanceof SourceLocation)) {
			return false;
		}
		SourceLocation other = (SourceLocation) obj;
		return other.delegate.equals(delegate);
	}

	@Override
	public int hashCode() {
		// Uses the delegate's hash so wrappers that compare equal also hash alike.
		return delegate.hashCode();
	}
}
