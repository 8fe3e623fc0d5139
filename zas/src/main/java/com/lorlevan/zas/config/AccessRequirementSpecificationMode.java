package com.lorlevan.zas.config;

public enum AccessRequirementSpecificationMode {

	/**
	 * Access requirements cannot be declared in an external file.
	 */
	IN_CODE,
	/**
	 * Access requirements must be declared in an external file.
	 */
	IN_EXTERNAL_FILE,
	/**
	 * Access requirements can be declared in code and in an external file.
	 */
	IN_CODE_AND_EXTERNAL_FILE;

	/**
	 * True for both modes that read the external file; only IN_CODE skips reading it.
	 */
	public boolean isFileReadingEnabled() {
		return IN_CODE_AND_EXTERNAL_FILE == this || IN_EXTERNAL_FILE == this;
	}
}
