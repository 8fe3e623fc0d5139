/*
 * Stub: a small working replacement for the maker's com.lorlevan.booleval.ExpressionValidator,
 * which no registry serves. Only the member zAS calls.
 */
package com.lorlevan.booleval;

import com.lorlevan.jboolexpr.MalformedBooleanException;

/**
 * Evaluates a boolean expression of {@code true}, {@code false}, {@code !}, {@code &} ({@code &&}),
 * {@code |} ({@code ||}) and parentheses; {@code !} binds tightest, then {@code &}, then {@code |}.
 */
public final class ExpressionValidator {

	private final String text;

	private int position;

	private ExpressionValidator(final String text) {
		this.text = text;
	}

	public static boolean validate(final String expression) throws MalformedBooleanException {
		if (expression == null) {
			throw new MalformedBooleanException("The expression is null");
		}
		final ExpressionValidator parser = new ExpressionValidator(expression);
		final boolean result = parser.parseOr();
		parser.skipBlanks();
		if (parser.position != expression.length()) {
			throw parser.error("Unexpected '" + expression.charAt(parser.position) + "'");
		}
		return result;
	}

	private boolean parseOr() throws MalformedBooleanException {
		boolean result = parseAnd();
		while (accept('|')) {
			accept('|');
			result = parseAnd() | result;
		}
		return result;
	}

	private boolean parseAnd() throws MalformedBooleanException {
		boolean result = parseNot();
		while (accept('&')) {
			accept('&');
			result = parseNot() & result;
		}
		return result;
	}

	private boolean parseNot() throws MalformedBooleanException {
		if (accept('!')) {
			return !parseNot();
		}
		if (accept('(')) {
			final boolean result = parseOr();
			if (!accept(')')) {
				throw error("Missing ')'");
			}
			return result;
		}
		if (acceptWord("true")) {
			return true;
		}
		if (acceptWord("false")) {
			return false;
		}
		throw error(position < text.length() ? "Unexpected '" + text.charAt(position) + "'" : "Unexpected end");
	}

	private boolean accept(final char expected) {
		skipBlanks();
		if (position < text.length() && text.charAt(position) == expected) {
			position++;
			return true;
		}
		return false;
	}

	private boolean acceptWord(final String word) {
		skipBlanks();
		if (text.startsWith(word, position)) {
			position += word.length();
			return true;
		}
		return false;
	}

	private void skipBlanks() {
		while (position < text.length() && Character.isWhitespace(text.charAt(position))) {
			position++;
		}
	}

	private MalformedBooleanException error(final String what) {
		return new MalformedBooleanException(what + " at position " + position + " in \"" + text + "\"");
	}
}
