/*
 * Names the elements of the requirement XML file and converts between each constant and its
 * element text.
 */
package com.lorlevan.zas.aspectj.utils;

import com.lorlevan.zas.exception.ElementNotFoundException;

public enum ZasXmlFileRequirementElement {

	ABSTRACT_ACCESS_MODES("abstract-access-modes"), UNAUTHORIZED_ACCESS_IMPLEMENTOR_CLASS("unauthorized-access-implementor-class"), TYPE("type"), DECIDER_CLASS(
			"decider-class"), DECIDER_CLASSES("decider-classes"), TRUSTS("trusts"), TRUSTED_CLASS("trusted-class"), ACCESS_CONTROL_INHERITED("access-control-inherited"), FORCED(
			"forced"), INVOKERS("invokers"), INVOKERS_INHERITED("invokers-inherited"), INVOKER("invoker"), DEPTH("depth");

	/**
	 * The element's tag text, e.g. "decider-class" for DECIDER_CLASS; toString still gives the
	 * constant name.
	 */
	private String name;

	private ZasXmlFileRequirementElement(String name) {
		this.name = name;
	}

	/**
	 * Exact, case-sensitive match on the tag text; an unknown or null element throws
	 * ElementNotFoundException instead of returning null.
	 */
	public static ZasXmlFileRequirementElement convertToEnum(String element) {
		for (ZasXmlFileRequirementElement requirementElement : values())
			if (requirementElement.name.equals(element))
				return requirementElement;

		throw new ElementNotFoundException("Element " + element + " not found.");
	}

	public static String getName(ZasXmlFileRequirementElement element) {
		return element.name;
	}

}
