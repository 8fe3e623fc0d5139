package com.lorlevan.zas.api;

/**
 * Represents the java soure location Note: Using this interface is always safe, even if there is no source available
 * for the given join point it will return null as the source file name and zero line and column numbers.
 * 
 * @see org.aspectj.lang.reflect.SourceLocation
 */
public interface ISourceLocation {

	/**
	 * Returns the column number within the java source file, 0 if there is no source information available.
	 * 
	 * @return the column number within the java source file, 0 if there is no source information available.
	 */
	int getColumn();

	/**
	 * Returns the filename of the java source file, null if there is no source information available
	 * 
	 * @return the filename of the java source file, null if there is no source information available
	 */
	String getFileName();

	/**
	 * Returns the line number within the java source file, 0 if there is no source information available.
	 * 
	 * @return the line number within the java source file, 0 if there is no source information available.
	 */
	int getLine();

	/**
	 * Returns the @Class@ that lexically encloses this join point , whether or not that class declares a member which
	 * is matched by this join point.
	 * 
	 * @return the @Class@ that lexically encloses this join point , whether or not that class declares a member which
	 *         is matched by this join point.
	 */
	Class<Object> getWithinType();
}
