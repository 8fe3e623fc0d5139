/*
 * Holds process-wide settings for the access-control library in static fields, each starting from
 * the default given in its declaration. When the class loads, the static block reads the
 * CONFIGURATION_PROPERTIES resource through PropertiesManager. It then passes each property value
 * to a private String overload that parses it and applies it. A null value is ignored, and an
 * unparseable enum value is logged, leaving the default in place. Callers read settings through
 * static getters, and typed setters let code override values at runtime. The enforcer used for
 * access checks is also kept here and created on first read if none was set.
 */
package com.lorlevan.zas.config;

import static com.lorlevan.zas.LoggerSingleton.LOGGER;

import com.lorlevan.commons.utils.PropertiesManager;
import com.lorlevan.zas.el.AccessControlEnforcer;
import com.lorlevan.zas.el.DefaultAccessControlEnforcer;

import java.io.IOException;

public final class Configuration {
	/**
	 * This and the next constant wrap a property key in the warning that is logged when a value
	 * cannot be applied, e.g. "Problem configuring property zas.language. Default was used".
	 */
	private static final String DEFAULT_WAS_USED = ". Default was used"; //$NON-NLS-1$

	private static final String PROBLEM_CONFIGURING_PROPERTY = "Problem configuring property "; //$NON-NLS-1$

	private static final String CONFIGURATION_PROPERTIES = "/zas-configuration.properties"; //$NON-NLS-1$

	/**
	 * This field and those below keep their declared value unless the properties resource supplies
	 * a usable one.
	 */
	private static String accessControlRequirementsFilename = "zas.xml"; //$NON-NLS-1$

	private static AOPLanguage language = AOPLanguage.ASPECTJ;

	/**
	 * IN_CODE by default, so isFileReadingEnabled() is false unless the property selects a
	 * file-based mode.
	 */
	private static AccessRequirementSpecificationMode accessRequirementSpecificationMode = AccessRequirementSpecificationMode.IN_CODE;

	private static boolean canUseStackOfCodeSubjects = false;

	private static boolean isDepthControlEnabled = true;

	private static boolean isInvokerControlEnabled = true;

	private static boolean isForcedEnabled = true;

	/**
	 * These keys are looked up in the properties resource, and each one feeds exactly one setter
	 * in the static block.
	 */
	private static final String ZAS_ACCESS_CONTROL_REQUIREMENTS_FILENAME_KEY = "zas.access.control.requirements.filename"; //$NON-NLS-1$

	private static final String ZAS_LANGUAGE_KEY = "zas.language"; //$NON-NLS-1$

	private static final String ZAS_ACCESS_CONTROL_REQUIREMENT_SPECIFICATION_MODE_KEY = "zas.access.control.requirement.specification.mode"; //$NON-NLS-1$

	private static final String ZAS_CAN_USE_STACK_OF_CODE_SUBJECTS_KEY = "zas.can.use.stack.of.code.subjects"; //$NON-NLS-1$

	private static final String ZAS_DEPTH_CONTROL_ENABLED_KEY = "zas.depth.control.enabled"; //$NON-NLS-1$

	private static final String ZAS_INVOKER_CONTROL_ENABLED_KEY = "zas.invoker.control.enabled"; //$NON-NLS-1$

	private static final String ZAS_FORCED_ENABLED_KEY = "zas.forced.enabled";

	/**
	 * Holds no state of its own, since every setting is a static field.
	 */
	private static Configuration instance;

	/**
	 * Stays null until it is set or first read through getAccessControlEnforcer().
	 */
	private static AccessControlEnforcer accessControlEnforcer;

	static {
		// This block must stay below the field declarations. Static initializers run in textual
		// order, so field defaults placed after it would overwrite the loaded values.
		try {
			PropertiesManager.loadProperties(CONFIGURATION_PROPERTIES);
		} catch (IOException e) {
			// The error is logged and not rethrown, so class loading still succeeds and the
			// setters below still run, each one ignoring a null value.
			LOGGER.error("error loading configuration properties file " + e); //$NON-NLS-1$
		}
		setAccessControlRequirementsFilename(PropertiesManager.getProperty(ZAS_ACCESS_CONTROL_REQUIREMENTS_FILENAME_KEY));
		setLanguage(PropertiesManager.getProperty(ZAS_LANGUAGE_KEY));
		setAccessControlRequirementSpecificationMode(PropertiesManager.getProperty(ZAS_ACCESS_CONTROL_REQUIREMENT_SPECIFICATION_MODE_KEY));
		setCanUseStackOfCodeSubjects(PropertiesManager.getProperty(ZAS_CAN_USE_STACK_OF_CODE_SUBJECTS_KEY));
		setDepthControlEnabled(PropertiesManager.getProperty(ZAS_DEPTH_CONTROL_ENABLED_KEY));
		setInvokerControlEnabled(PropertiesManager.getProperty(ZAS_INVOKER_CONTROL_ENABLED_KEY));
		setForcedEnabled(PropertiesManager.getProperty(ZAS_FORCED_ENABLED_KEY));

	}

	private Configuration() {
	}

	/**
	 * Singleton
	 */
	public static Configuration getInstance() {
		// The instance is created lazily on first call.
		if (instance == null) {
			instance = new Configuration();
		}

		return instance;
	}

	/**
	 * @return the access control requirements filename
	 */
	public static String getAccessControlRequirementsFilename() {
		return accessControlRequirementsFilename;
	}

	/**
	 * @param accessControlRequirementsFilename
	 *            the access control requirements filename
	 */
	public static void setAccessControlRequirementsFilename(final String accessControlRequirementsFilename) {
		// a missing property keeps the default filename
		if (accessControlRequirementsFilename != null) {
			try {
				Configuration.accessControlRequirementsFilename = accessControlRequirementsFilename;
			} catch (Exception e) {
				LOGGER.warn(PROBLEM_CONFIGURING_PROPERTY + ZAS_ACCESS_CONTROL_REQUIREMENTS_FILENAME_KEY + DEFAULT_WAS_USED);
			}
		}
	}

	public static AccessRequirementSpecificationMode getAccessRequirementSpecificationMode() {
		return accessRequirementSpecificationMode;
	}

	/**
	 * The value is stored without any check, so null is accepted. The private overload below that
	 * takes a String is chosen only for String arguments.
	 */
	protected static void setAccessRequirementSpecificationMode(final AccessRequirementSpecificationMode accessRequirementSpecificationMode) {
		Configuration.accessRequirementSpecificationMode = accessRequirementSpecificationMode;
	}

	private static void setAccessControlRequirementSpecificationMode(final String accessControlRequirementSpecificationModeProperty) {
		if (accessControlRequirementSpecificationModeProperty != null) {
			try {
				// valueOf needs the exact constant name, e.g. "IN_EXTERNAL_FILE".
				// "in_external_file" throws IllegalArgumentException, which is caught below, and
				// IN_CODE stays.
				setAccessRequirementSpecificationMode(AccessRequirementSpecificationMode.valueOf(accessControlRequirementSpecificationModeProperty));
			} catch (Exception e) {
				LOGGER.warn(PROBLEM_CONFIGURING_PROPERTY + ZAS_ACCESS_CONTROL_REQUIREMENT_SPECIFICATION_MODE_KEY + DEFAULT_WAS_USED);
			}
		}
	}

	public static boolean canUseStackOfCodeSubjects() {
		return canUseStackOfCodeSubjects;
	}

	protected static void setCanUseStackOfCodeSubjects(final boolean canUseStackOfCodeSubjects) {
		Configuration.canUseStackOfCodeSubjects = canUseStackOfCodeSubjects;
	}

	private static void setCanUseStackOfCodeSubjects(final String canUseStackOfCodeSubjectsProperty) {
		if (canUseStackOfCodeSubjectsProperty != null) {
			try {
				// Boolean.valueOf yields true only for "true" in any letter case. Any other text,
				// e.g. "yes", gives false rather than the default.
				setCanUseStackOfCodeSubjects(Boolean.valueOf(canUseStackOfCodeSubjectsProperty).booleanValue());
			} catch (Exception e) {
				LOGGER.warn(PROBLEM_CONFIGURING_PROPERTY + ZAS_CAN_USE_STACK_OF_CODE_SUBJECTS_KEY + DEFAULT_WAS_USED);
			}
		}
	}

	/**
	 * @return the language
	 */
	public static AOPLanguage getLanguage() {
		return language;
	}

	/**
	 * @param language
	 *            the language to set
	 */
	protected static void setLanguage(final AOPLanguage language) {
		Configuration.language = language;
	}

	private static void setLanguage(final String languageProperty) {
		if (languageProperty != null) {
			try {
				// As with the mode, only an exact constant name such as "JBOSS_AOP" switches the
				// language. Any other text is logged and ASPECTJ stays.
				setLanguage(AOPLanguage.valueOf(languageProperty));
			} catch (Exception e) {
				LOGGER.warn(PROBLEM_CONFIGURING_PROPERTY + ZAS_LANGUAGE_KEY + DEFAULT_WAS_USED);
			}
		}
	}

	public static boolean isLanguageActive(final AOPLanguage language) {
		// Identity comparison is sufficient because enum constants are singletons.
		return getLanguage() == language;
	}

	public static boolean isDepthControlEnabled() {
		return isDepthControlEnabled;
	}

	protected static void setDepthControlEnabled(final boolean isDepthControlEnabled) {
		Configuration.isDepthControlEnabled = isDepthControlEnabled;
	}

	private static void setDepthControlEnabled(final String depthControlEnabledProperty) {
		if (depthControlEnabledProperty != null) {
			try {
				// The same Boolean.valueOf rule applies: text other than "true" disables depth
				// control even though its default is true.
				setDepthControlEnabled(Boolean.valueOf(depthControlEnabledProperty).booleanValue());
			} catch (Exception e) {
				LOGGER.warn(PROBLEM_CONFIGURING_PROPERTY + ZAS_DEPTH_CONTROL_ENABLED_KEY + DEFAULT_WAS_USED);
			}
		}
	}

	public static boolean isInvokerControlEnabled() {
		return isInvokerControlEnabled;
	}

	protected static void setInvokerControlEnabled(final boolean isInvokerControlEnabled) {
		Configuration.isInvokerControlEnabled = isInvokerControlEnabled;
	}

	private static void setInvokerControlEnabled(final String invokerControlEnabledProperty) {
		if (invokerControlEnabledProperty != null) {
			try {
				// Text other than "true" turns invoker control off.
				setInvokerControlEnabled(Boolean.valueOf(invokerControlEnabledProperty).booleanValue());
			} catch (Exception e) {
				LOGGER.warn(PROBLEM_CONFIGURING_PROPERTY + ZAS_INVOKER_CONTROL_ENABLED_KEY + DEFAULT_WAS_USED);
			}
		}
	}

	/**
	 * @return the isForcedEnabled
	 */
	public static boolean isForcedEnabled() {
		return isForcedEnabled;
	}

	/**
	 * @param isForcedEnabled the value to set
	 */
	public static void setForcedEnabled(final boolean isForcedEnabled) {
		Configuration.isForcedEnabled = isForcedEnabled;
	}

	private static void setForcedEnabled(final String forcedEnabledProperty) {
		if (forcedEnabledProperty != null) {
			try {
				// Text other than "true" turns this flag off.
				setForcedEnabled(Boolean.valueOf(forcedEnabledProperty).booleanValue());
			} catch (Exception e) {
				LOGGER.warn(PROBLEM_CONFIGURING_PROPERTY + ZAS_FORCED_ENABLED_KEY + DEFAULT_WAS_USED);
			}
		}
	}

	/**
	 * @param acEnforcer
	 *            the access control enforcer to use
	 */
	public static void setAccessControlEnforcer(final AccessControlEnforcer acEnforcer) {
		// Passing null makes the next getAccessControlEnforcer() call create a fresh
		// DefaultAccessControlEnforcer.
		accessControlEnforcer = acEnforcer;
	}

	/**
	 * @return the current access control enforcer; a
	 *         <code>DefaultAccessControlEnforcer</code> if none was set
	 */
	public static AccessControlEnforcer getAccessControlEnforcer() {
		if (accessControlEnforcer == null) {
			// Created lazily and cached, so later calls return the same instance until the setter
			// replaces it.
			accessControlEnforcer = new DefaultAccessControlEnforcer();
		}
		return accessControlEnforcer;
	}

}
