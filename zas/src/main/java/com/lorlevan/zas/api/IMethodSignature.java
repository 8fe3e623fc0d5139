package com.lorlevan.zas.api;

import java.lang.reflect.Method;

/**
 * Signature for a java Method
 * 
 * @see org.aspectj.lang.reflect.MethodSignature
 */
public interface IMethodSignature extends ICodeSignature {

	/**
	 * Returns the @Method@ representation of this joint point
	 * 
	 * @return the @Method@ representation of this joint point
	 */
	Method getMethod();

	/**
	 * Returns the return type for the method signature
	 * 
	 * @return the return type for the method signature
	 */
	Class<?> getReturnType();

}
