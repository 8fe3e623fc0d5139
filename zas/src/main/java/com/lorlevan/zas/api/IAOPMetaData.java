package com.lorlevan.zas.api;

/**
 * Lets deciders and deny handlers read join point data without AspectJ types.
 * UnauthorizedAccessImplementor.denyAccess needs getSignature to be non-null.
 */
public interface IAOPMetaData {

	/**
	 * the advised join point under enforce
	 * 
	 * @return the advised join point
	 */
	public IJoinPoint getJoinPoint();

	/**
	 * Maps to aspectj's ProceedingJoinPoint#getSignature()
	 * 
	 * @return the repressentation of aspectj's ProceedingJoinPoint#getSignature() corresponding to the intercepted
	 *         joined point.
	 */
	public ISignature getSignature();

	/**
	 * Maps to aspectj's ProceedingJoinPoint#getSourceLocation()
	 * 
	 * @return the repressentation of aspectj's ProceedingJoinPoint#getSourceLocation()
	 */
	public ISourceLocation getSourceLocation();

	/**
	 * Maps to aspectj's JoinPoint#getEnclosingStaticPart(). Returns a join point representation that is most precise,
	 * beyond the current join point, to the code being executed. For example, it returns the code invoking a method
	 * execution when it makes no sense to return the method signature for opcodes performing the execution.
	 * 
	 * @return a join point representation that is most precise, beyond the current join point, to the code being
	 *         executed.
	 */
	public IJoinPoint.IEnclosingStaticPart getEnclosingStaticPart();

}
