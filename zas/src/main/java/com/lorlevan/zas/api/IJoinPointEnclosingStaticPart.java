package com.lorlevan.zas.api;

/**
 * properties are the same as {@link IJoinPoint} and not extracted. The purpose was avoid interface restrains from
 * {@link IJoinPoint.IEnclosingStaticPart}. mirrors @IEnclosingStaticPart
 */
public interface IJoinPointEnclosingStaticPart {

	/**
	 * Same members as IJoinPoint.IStaticPart, but in a separate interface, so IJoinPoint can
	 * extend it without itself being an IStaticPart.
	 */
	JoinPointKind getKind();

	/**
	 * Returns the signature representation for the current join point.
	 * 
	 * @return the signature representation for the current join point.
	 */
	ISignature getSignature();

	/**
	 * Returns the @SourceLocation@ representation of this join point.
	 * 
	 * @return the @SourceLocation@ representation of this join point.
	 */
	ISourceLocation getSourceLocation();

	/**
	 * Returns a string representation of this join point
	 * 
	 * @return a string representation of this join point
	 */
	String toLongString();

	/**
	 * Returns a string representation of this join point
	 * 
	 * @return a string representation of this join point
	 */
	String toShortString();

}
