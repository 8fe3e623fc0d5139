package com.lorlevan.zas.api;

import java.lang.reflect.Constructor;

/**
 * Signature for a constructor
 * 
 * @see org.aspectj.lang.reflect.ConstructorSignature
 */
public interface IConstructorSignature extends ICodeSignature {

	/**
	 * Returns the @Constructor@ representation of this join point
	 * 
	 * @return the @Constructor@ representation of this join point
	 */
	Constructor<?> getConstructor();
}
