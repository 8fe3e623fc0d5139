package com.lorlevan.zas.api;

/**
 * Represents a signature in a program element. This interface is mirroring the default org.aspectj.lang.Signature with
 * the benefit of emulating the exposed signature in both advices and reflection modes.
 * 
 * @see org.aspectj.lang.Signature
 */
public interface ISignature {

	/**
	 * Returns the @Class@ of the member with this signature
	 * 
	 * @return the @Class@ of the member with this signature
	 */
	Class<Object> getDeclaringType();

	/**
	 * Returns the type name of the member with this signature
	 * 
	 * @return the type name of the member with this signature
	 */
	String getDeclaringTypeName();

	/**
	 * Returns the @Modifier@ s for the member with this signature
	 * 
	 * @return the @Modifier@ s for the member with this signature
	 */
	int getModifiers();

	/**
	 * Returns the name of the member with this signature
	 * 
	 * @return the name of the member with this signature
	 */
	String getName();

	/**
	 * Returns a string representation of this signature. For example, this will return the fully-qualified name of the
	 * method signature.
	 * 
	 * @return a string representation of this signature.
	 */
	public String getFullyQualifiedName();

	/**
	 * Returns a string representation of this signature
	 * 
	 * @return a string representation of this signature
	 */
	String toLongString();

	/**
	 * Returns a short string representation of this signature
	 * 
	 * @return a short string representation of this signature
	 */
	String toShortString();
}

/**
 * The Class object for
 * a signature is defined according to the following table:
 * 
 * Join Point Signature Returned constructor-call call(Constructor) Class object of the statically declared type of the
 * target or a constructor declared in a primitive type field-get get(FieldSignature) The Class object of the field type
 * field-set set(FieldSignature) The Class object of the field type initialization new(Constructor) , or if there is
 * also a preinitialization join point defined for the signature - the Class object of the constructor signature
 * method-call method(Method) primitive types are represented by the appropriate class, e.g. when invoking
 * {@code Class<java.lang.Integer> someMethod()}, this method returns {@code Class<java.lang.Integer>} .not
 * {@code Class<Integer>} . method-execution method(Method) primitive types are represented by the appropriate class,
 * e.g. when invoking {@code Class<java.lang.Integer> someMethod()}, this method returns
 * {@code Class<java.lang.Integer>} .not {@code Class<Integer>} . preinitialization new(Constructor) , or if there is
 * also an initialization join point defined for the signature - the Class object of the constructor signature (with the
 * defining type replaced by the type containing the <init> method. staticinitialization the Class object of the type
 * that is being statically initialized The following subtypes of this interface may be used depending on the join point
 * kind.
 * 
 */
