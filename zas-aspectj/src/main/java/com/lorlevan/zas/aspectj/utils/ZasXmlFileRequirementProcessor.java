/*
 * Turns an XML requirements file into ZasBaseRequirement objects and hands them to BaseZas.
 * registerOnce reads the file that Configuration names a single time and passes the map to
 * BaseZas.registerExternalRequirements. read finds each requirement element and keys it by its
 * signature attribute, and build turns the element's descendants into constructor arguments,
 * starting from defaults. load resolves the class names found in the file through the thread's
 * context class loader, and read wraps any checked failure in parsing or loading in an
 * IllegalStateException.
 */
package com.lorlevan.zas.aspectj.utils;

import com.lorlevan.zas.LoggerSingleton;
import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.Depth;
import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.api.JoinPointKind;
import com.lorlevan.zas.api.UnauthorizedAccessImplementor;
import com.lorlevan.zas.config.Configuration;
import com.lorlevan.zas.metainfo.ZasBaseRequirement;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the external requirements file (zas.access.control.requirements.filename, a classpath
 * resource) into one {@link ZasBaseRequirement} per {@code <requirement signature="...">} and
 * registers them with BaseZas, keyed by signature.
 */
public final class ZasXmlFileRequirementProcessor {

	private static final String REQUIREMENT = "requirement";

	private static final String SIGNATURE = "signature";

	/**
	 * Set before the read, under the class lock, so a second call returns at once even when the
	 * first read threw.
	 */
	private static boolean registered;

	private ZasXmlFileRequirementProcessor() {
	}

	/**
	 * Reads the configured file and registers its requirements, the first time only.
	 */
	static synchronized void registerOnce() {
		if (!registered) {
			registered = true;
			BaseZas.registerExternalRequirements(read(Configuration.getAccessControlRequirementsFilename()));
		}
	}

	/**
	 * @return the requirements of the resource, keyed by signature; none when it is missing
	 * @throws com.lorlevan.zas.exception.ElementNotFoundException
	 *             for an element that is not a requirement's
	 */
	public static Map<String, ZasBaseRequirement> read(final String resource) {
		final Map<String, ZasBaseRequirement> requirements = new LinkedHashMap<String, ZasBaseRequirement>();
		// ClassLoader resource names take no leading slash, so "/zas.xml" is looked up as
		// "zas.xml"; a name without a leading slash is used as given.
		try (InputStream in = ZasXmlFileRequirementProcessor.class.getClassLoader().getResourceAsStream(resource.replaceFirst("^/", ""))) {
			if (in == null) {
				// A missing file is not an error: the empty map is returned.
				LoggerSingleton.LOGGER.error("Access control requirements file not found: " + resource);
				return requirements;
			}
			// Finds requirement elements at any depth, in document order.
			final NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName(REQUIREMENT);
			for (int i = 0; i < nodes.getLength(); i++) {
				final Element element = (Element) nodes.item(i);
				// A repeated signature replaces the earlier requirement but keeps its first
				// position in the LinkedHashMap.
				requirements.put(element.getAttribute(SIGNATURE), build(element));
			}
		} catch (final RuntimeException e) {
			throw e;
		} catch (final Exception e) {
			// Parser, I/O and ClassNotFoundException failures are wrapped, so read declares no
			// checked exception.
			throw new IllegalStateException("Cannot read access control requirements file " + resource, e);
		}
		return requirements;
	}

	@SuppressWarnings("unchecked")
	private static ZasBaseRequirement build(final Element requirement) throws ClassNotFoundException {
		// Defaults for elements the requirement leaves out: AccessControlled.FALSE as the
		// expression, the base implementor class, method execution, and null depth for none given.
		String modes = AccessControlled.FALSE;
		Class<? extends UnauthorizedAccessImplementor> implementor = UnauthorizedAccessImplementor.class;
		final List<Class<? extends Decider>> deciders = new ArrayList<Class<? extends Decider>>();
		final List<Class> trusted = new ArrayList<Class>();
		final Set<String> invokers = new HashSet<String>();
		JoinPointKind kind = JoinPointKind.METHOD_EXECUTION;
		boolean inherited = false;
		boolean forced = false;
		boolean invokersInherited = false;
		Boolean shallow = null;
		// Every descendant element, so wrapper elements arrive here as well as the leaf elements
		// inside them.
		final NodeList children = requirement.getElementsByTagName("*");
		for (int i = 0; i < children.getLength(); i++) {
			final Node child = children.item(i);
			// For a wrapper element this is all of its children's text run together; the default
			// branch below ignores it.
			final String text = child.getTextContent().trim();
			// A single-valued element given twice keeps the last value; the list elements collect
			// each occurrence, and the invokers set merges repeats.
			switch (ZasXmlFileRequirementElement.convertToEnum(child.getNodeName())) {
			case TYPE:
				kind = JoinPointKind.fromDescription(text);
				break;
			case ABSTRACT_ACCESS_MODES:
				modes = text;
				break;
			case UNAUTHORIZED_ACCESS_IMPLEMENTOR_CLASS:
				implementor = (Class<? extends UnauthorizedAccessImplementor>) load(text);
				break;
			case DECIDER_CLASS:
				deciders.add((Class<? extends Decider>) load(text));
				break;
			case TRUSTED_CLASS:
				trusted.add(load(text));
				break;
			case INVOKER:
				invokers.add(text);
				break;
			case ACCESS_CONTROL_INHERITED:
				// Boolean.parseBoolean is true only for "true" in any letter case; any other text,
				// a typo included, gives false.
				inherited = Boolean.parseBoolean(text);
				break;
			case FORCED:
				forced = Boolean.parseBoolean(text);
				break;
			case INVOKERS_INHERITED:
				invokersInherited = Boolean.parseBoolean(text);
				break;
			case DEPTH:
				// The text must match a Depth constant name exactly; SHALLOW gives true and any
				// other constant gives false.
				shallow = Depth.valueOf(text) == Depth.SHALLOW;
				break;
			default:
				// decider-classes, trusts and invokers only hold the elements read above.
			}
		}
		return new ZasBaseRequirement(modes, implementor, deciders, trusted, inherited, forced, kind, invokers, invokersInherited, shallow);
	}

	private static Class<?> load(final String name) throws ClassNotFoundException {
		// Loads and initializes the class through the context class loader.
		return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
	}
}
