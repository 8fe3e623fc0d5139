package com.lorlevan.zas.api;

import java.lang.reflect.Field;

/**
 * Signature for a a field
 * 
 * @see org.aspectj.lang.reflect.FieldSignature
 */
public interface IFieldSignature extends IMemberSignature {

	/**
	 * Returns the @Field@ representation of this signature
	 * 
	 * @return the @Field@ representation of this signature
	 */
	Field getField();

	/**
	 * Returns types of the field being accessed
	 * 
	 * @return types of the field being accessed
	 */
	Class<?> getFieldType();

}
