/*
 * Each method forwards one switch to the matching Configuration setter; tests that change a
 * setting put it back in a finally block.
 */
package com.lorlevan.zas.config;

/**
 * Lets the tests switch the settings that zas-configuration.properties sets.
 */
public final class Settings {

	private Settings() {
	}

	public static void depthControl(final boolean enabled) {
		Configuration.setDepthControlEnabled(enabled);
	}

	public static void invokerControl(final boolean enabled) {
		Configuration.setInvokerControlEnabled(enabled);
	}

	public static void mode(final AccessRequirementSpecificationMode mode) {
		Configuration.setAccessRequirementSpecificationMode(mode);
	}
}
