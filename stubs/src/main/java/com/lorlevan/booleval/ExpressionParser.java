/*
 * Stub: a small working replacement for the maker's com.lorlevan.booleval.ExpressionParser, which
 * no registry serves. Only the members zAS calls.
 */
package com.lorlevan.booleval;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExpressionParser {

	private static final Pattern ACCESS_MODE = Pattern.compile("[A-Za-z_$][A-Za-z0-9_$.\\-]*");

	private ExpressionParser() {
	}

	/**
	 * Replaces each access-mode name of the expression by {@code true} when the set holds it, else by
	 * {@code false}; operators, parentheses and the literals true and false are kept.
	 */
	public static String convertToBooleanExpression(final Set<String> modes, final String expression) {
		final Matcher matcher = ACCESS_MODE.matcher(expression);
		final StringBuilder result = new StringBuilder();
		while (matcher.find()) {
			final String name = matcher.group();
			final boolean literal = "true".equals(name) || "false".equals(name);
			matcher.appendReplacement(result, literal ? name : String.valueOf(modes.contains(name)));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	/**
	 * @return true when both expressions are equal once white space is ignored
	 */
	public static boolean areExpressionsEquivalent(final String first, final String second) {
		return first.replaceAll("\\s", "").equals(second.replaceAll("\\s", ""));
	}
}
