/*
 * Checks how Configuration reads zas-configuration.properties and falls back to defaults. The
 * settings helper writes the file into a temporary directory and listens on the named logger. It
 * then loads Configuration again in a fresh class loader, whose static initialization reads that
 * file, and reads the chosen static getters by reflection. The results come back as one
 * space-separated string, which each test compares with the expected settings.
 */
package com.lorlevan.zas.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorlevan.commons.utils.PropertiesManager;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.commons.logging.LogFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads Configuration afresh, in a class loader of its own, over a given zas-configuration.properties.
 */
class ConfigurationTest {

	/**
	 * Each test gets its own directory, and it comes first on the new loader's path, so the
	 * properties file found there is the one written by that test.
	 */
	@TempDir
	Path dir;

	/**
	 * Collects each published record as "LEVEL message" so the tests can look for exact warnings.
	 */
	private final List<String> log = new ArrayList<String>();

	private String settings(final String properties, final String... getters) throws Exception {
		// A null properties argument writes no file, which exercises the load-error path.
		if (properties != null) {
			Files.writeString(dir.resolve("zas-configuration.properties"), properties);
		}
		final Logger logger = Logger.getLogger("com.lorlevan.zas.LoggerSingleton");
		final Handler handler = new Handler() {
			@Override
			public void publish(final LogRecord record) {
				log.add(record.getLevel() + " " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// Level ALL keeps the logger from filtering out any record before the handler sees it.
		logger.setLevel(Level.ALL);
		logger.addHandler(handler);
		try (URLClassLoader loader = new URLClassLoader(new URL[] { dir.toUri().toURL(), location(Configuration.class),
				location(PropertiesManager.class), location(LogFactory.class) }, ClassLoader.getPlatformClassLoader())) {
			// Initializing here runs the static setup now, against this loader's resources.
			final Class<?> configuration = Class.forName(Configuration.class.getName(), true, loader);
			final List<String> values = new ArrayList<String>();
			for (final String getter : getters) {
				// String.valueOf renders enum constants by name and booleans as true or false,
				// which makes up the expected strings.
				values.add(String.valueOf(configuration.getMethod(getter).invoke(null)));
			}
			return String.join(" ", values);
		} finally {
			// Removing the handler stops later tests from adding to this test's log.
			logger.removeHandler(handler);
		}
	}

	/**
	 * Gives the directory or jar a class was loaded from, so the isolated loader can find it.
	 */
	private static URL location(final Class<?> type) {
		return type.getProtectionDomain().getCodeSource().getLocation();
	}

	/**
	 * Order matches the expected strings: mode, filename, depth, invoker, forced, language, stack
	 * of code subjects.
	 */
	private static final String[] GETTERS = { "getAccessRequirementSpecificationMode", "getAccessControlRequirementsFilename",
			"isDepthControlEnabled", "isInvokerControlEnabled", "isForcedEnabled", "getLanguage", "canUseStackOfCodeSubjects" };

	@Test
	void eachKeySetsItsSetting() throws Exception {
		assertEquals("IN_EXTERNAL_FILE rules.xml false false false JBOSS_AOP true", settings(String.join("\n",
				"zas.access.control.requirement.specification.mode=IN_EXTERNAL_FILE", "zas.access.control.requirements.filename=rules.xml",
				"zas.depth.control.enabled=false", "zas.invoker.control.enabled=false", "zas.forced.enabled=false", "zas.language=JBOSS_AOP",
				"zas.can.use.stack.of.code.subjects=true"), GETTERS));
	}

	@Test
	void badEnumValueKeepsTheDefaultAndWarns() throws Exception {
		// EVERYWHERE is not a mode and lowercase aspectj does not match, so both keep their
		// defaults IN_CODE and ASPECTJ.
		assertEquals("IN_CODE ASPECTJ", settings("zas.access.control.requirement.specification.mode=EVERYWHERE\nzas.language=aspectj",
				"getAccessRequirementSpecificationMode", "getLanguage"));
		assertTrue(log.contains("WARNING Problem configuring property zas.access.control.requirement.specification.mode. Default was used"), log::toString);
		assertTrue(log.contains("WARNING Problem configuring property zas.language. Default was used"), log::toString);
	}

	@Test
	void withoutTheFileTheDefaultsHoldAndTheLoadErrorIsLogged() throws Exception {
		// These are the defaults: IN_CODE, zas.xml, three controls enabled, ASPECTJ, and no stack
		// of code subjects.
		assertEquals("IN_CODE zas.xml true true true ASPECTJ false", settings(null, GETTERS));
		assertTrue(log.stream().anyMatch(l -> l.startsWith("SEVERE error loading configuration properties file")), log::toString);
	}
}
