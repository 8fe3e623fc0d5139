package com.lorlevan.zas.api;

/**
 * mirrors org.aspectj.lang.reflect.CodeSignature
 * 
 * Signature info for constructors, methods, and advice. See CodeSignature for a description of how to use this object
 * in advice.
 * 
 */
public interface ICodeSignature extends ISignature {

	/**
	 * Returns the exception types declared to be thrown
	 * 
	 * @return the exception types declared to be thrown
	 */
	Class[] getExceptionTypes();

	/**
	 * Returns the names of the parameters for this join point
	 * 
	 * @return the names of the parameters for this join point
	 */
	String[] getParameterNames();

	/**
	 * Returns the types of the parameters for this join point
	 * 
	 * @return the types of the parameters for this join point
	 */
	Class<?>[] getParameterTypes();
}
