/*
 * Lists the supported AOP languages and marks only ASPECTJ as the default through a per-constant
 * flag.
 */
package com.lorlevan.zas.config;

public enum AOPLanguage {
	ASPECTJ(true),
	JBOSS_AOP(false);

	private boolean isDefault;

	private AOPLanguage(final boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean isDefault() {
		return isDefault;
	}

}
