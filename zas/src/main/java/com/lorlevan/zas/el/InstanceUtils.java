/*
 * Builds an Instance array from three parallel arrays; the names array fixes the length, so types
 * and values must be at least as long.
 */
package com.lorlevan.zas.el;

public final class InstanceUtils {

	private InstanceUtils() {
	}

	/**
	 * Pairs names, types and values by position.
	 */
	public static Instance[] makeInstanceArray(final String[] names, final Class[] types, final Object[] values) {
		final Instance[] result = new Instance[names.length];
		for (int i = 0; i < names.length; i++) {
			result[i] = new Instance(names[i], types[i], values[i]);
		}
		return result;
	}
}
