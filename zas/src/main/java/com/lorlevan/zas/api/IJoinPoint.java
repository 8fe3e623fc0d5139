/*
 * Join point contract: re-declares the kind, signature, source location and string members of
 * IJoinPointEnclosingStaticPart, and adds arguments, target, this and the static part.
 */
package com.lorlevan.zas.api;

public interface IJoinPoint extends IJoinPointEnclosingStaticPart {

	Object[] getArgs();

	/**
	 * Adds nothing to IStaticPart; IAOPMetaData.getEnclosingStaticPart returns this type.
	 */
	interface IEnclosingStaticPart extends IStaticPart {
	}

	@Override
	JoinPointKind getKind();

	@Override
	ISignature getSignature();

	@Override
	ISourceLocation getSourceLocation();

	IStaticPart getStaticPart();

	Object getTarget();

	Object getThis();

	@Override
	String toLongString();

	@Override
	String toShortString();

	@Override
	String toString();

	interface IStaticPart {

		JoinPointKind getKind();

		ISignature getSignature();

		ISourceLocation getSourceLocation();

		String toLongString();

		String toShortString();

		@Override
		String toString();

	}
}
