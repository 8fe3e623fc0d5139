package com.lorlevan.zas.aspectj.accessinfo;

import com.lorlevan.zas.api.ISignature;

public class Signature implements ISignature {
	protected org.aspectj.lang.Signature delegate;

	public Signature(org.aspectj.lang.Signature delegate) {
		this.delegate = delegate;
	}

	@Override
	public java.lang.Class<Object> getDeclaringType() {
		return delegate.getDeclaringType();
	}

	public String getDeclaringTypeName() {
		return delegate.getDeclaringTypeName();
	}

	public int getModifiers() {
		return delegate.getModifiers();
	}

	public String getName() {
		return delegate.getName();
	}

	public String toLongString() {
		return delegate.toLongString();
	}

	public String toShortString() {
		return delegate.toShortString();
	}

	@Override
	public String toString() {
		return delegate.toString();
	}

	@Override
	public String getFullyQualifiedName() {
		/*
		 * According to the JavaDoc of
		 * org.aspectj.lang.Signature.toString():
		 * 
		 * Yields a representation of this signature as a kind tag followed by
		 * the fully-qualified name of the entity to which this signature
		 * refers.
		 */
		final String signature = toString();
		// Takes everything after the first space, e.g. "void a.B.m(int)" gives "a.B.m(int)"; with
		// no space indexOf is -1, so the whole string is returned.
		return signature.substring(signature.indexOf(" ") + 1);
	}

	/**
	 * Two wrappers are equal when their delegates have the same long string form, even if the
	 * delegate objects differ.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof Signature)) {
			return false;
		}
		Signature other = (Signature) obj;
		return other.delegate.toLongString().equals(delegate.toLongString());
	}

	@Override
	public int hashCode() {
		return delegate.toLongString().hashCode();
	}
}
