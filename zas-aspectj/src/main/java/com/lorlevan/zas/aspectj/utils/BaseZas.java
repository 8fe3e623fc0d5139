package com.lorlevan.zas.aspectj.utils;

import com.lorlevan.booleval.ExpressionParser;
import com.lorlevan.zas.config.Configuration;
import com.lorlevan.zas.metainfo.ZasBaseRequirement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.annotation.SuppressAjWarnings;

@SuppressAjWarnings( { "adviceDidNotMatch" })
public abstract class BaseZas<Subject> implements IEnableAspect, IWeavingContextAspect, IPrecedenceManagerAspect {

	// Insertion order decides which key wins a lookup when several keys are equivalent.
	private static Map<String, ZasBaseRequirement> externalRequirementsSpecification = new LinkedHashMap<String, ZasBaseRequirement>();

	// Replaces the whole map with the caller's instance, so later changes the caller makes to that
	// map are seen by lookups.
	static void registerExternalRequirements(final Map<String, ZasBaseRequirement> requirements) {
		externalRequirementsSpecification = requirements;
	}

	// Keys are matched by expression equivalence, not string equality; the first equivalent key in
	// iteration order wins. Returns null when no key matches. The first lookup reads the external
	// requirements file; only the modes that read it look up.
	protected static ZasBaseRequirement getExternalRequirement(String protectedObject) {
		ZasXmlFileRequirementProcessor.registerOnce();
		Set<String> keys = externalRequirementsSpecification.keySet();
		for (String key : keys) {
			if (ExpressionParser.areExpressionsEquivalent(key, protectedObject)) {
				return externalRequirementsSpecification.get(key);
			}
		}
		return null;
	}

	/**
	 * Always true, so aspects using this pointcut stay active.
	 */
	@Pointcut("if(true)")
	public void enabled() {
	}

	/**
	 * The weaving scope is whatever AllNonePointcut.all() selects.
	 */
	@Pointcut("com.lorlevan.pointcuts.AllNonePointcut.all()")
	public void weavingContext() {
	}

	protected BaseZas() {
		// do nothing other than ensure that instances can only be constructed
		// by a subclass.
	}

	/**
	 * 
	 * @return the shared configuration instance
	 * 
	 */
	public static Configuration getConfiguration() {
		return com.lorlevan.zas.config.Configuration.getInstance();
	}

}
