/*
 * Stub: a small working replacement for the maker's com.lorlevan.commons.utils.PropertiesManager,
 * which no registry serves. Only the members zAS calls.
 */
package com.lorlevan.commons.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PropertiesManager {

	private static final Properties PROPERTIES = new Properties();

	private PropertiesManager() {
	}

	/**
	 * Loads the given classpath resource, for example "/zas-configuration.properties".
	 * 
	 * @throws IOException
	 *             when the resource is missing or cannot be read
	 */
	public static void loadProperties(final String resource) throws IOException {
		try (InputStream in = PropertiesManager.class.getResourceAsStream(resource)) {
			if (in == null) {
				throw new IOException("Resource not found: " + resource);
			}
			PROPERTIES.load(in);
		}
	}

	/**
	 * @return the loaded value of the key, or null
	 */
	public static String getProperty(final String key) {
		return PROPERTIES.getProperty(key);
	}
}
