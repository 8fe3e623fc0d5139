package com.lorlevan.zas.el;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Evaluates test expressions with Groovy. The expression sees each method argument by its name,
 * {@code $this}, {@code $args}, {@code $subject}, {@code $target} and {@code $return} when the
 * context holds a field or a result, and {@code $old(expr)}, the value of {@code expr} computed by
 * {@link #determineOldValues(String, TestContext)} before the test ran.
 */
public class GroovyExpressionInterpreter implements ExpressionInterpreter {

	private static final String OLD = "$old(";

	@Override
	public TestResult invokeTest(final String testExpression, final TestContext context) {
		try {
			final Map<String, Object> oldValues = context.getOldValuesMap() == null ? new LinkedHashMap<String, Object>() : context.getOldValuesMap();
			final Binding binding = bind(context);
			binding.setVariable("$old", oldValues);
			final Object value = new GroovyShell(binding).evaluate(replaceOldCalls(testExpression, oldValues));
			if (Boolean.TRUE.equals(value)) {
				return new TestResult(true, null, null);
			}
			return new TestResult(false, "The expression " + testExpression + " gave " + value, null);
		} catch (final Exception e) {
			return new TestResult(false, "The expression " + testExpression + " could not be evaluated: " + e.getMessage(), e);
		}
	}

	@Override
	public Map<String, Object> determineOldValues(final String testExpression, final TestContext context) {
		final Map<String, Object> oldValues = new LinkedHashMap<String, Object>();
		final GroovyShell shell = new GroovyShell(bind(context));
		for (int start = testExpression.indexOf(OLD); start != -1; start = testExpression.indexOf(OLD, start + 1)) {
			final String expression = testExpression.substring(start + OLD.length(), closingParenthesis(testExpression, start));
			try {
				oldValues.put(expression, shell.evaluate(expression));
			} catch (final Exception e) {
				// Left out: invokeTest then fails on the same expression and reports why.
			}
		}
		return oldValues;
	}

	private static Binding bind(final TestContext context) {
		final Binding binding = new Binding();
		final Instance[] args = context.getMethodArgs() == null ? new Instance[0] : context.getMethodArgs();
		final Object[] argValues = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			argValues[i] = args[i].getValue();
			binding.setVariable(args[i].getName(), argValues[i]);
		}
		binding.setVariable("$args", argValues);
		binding.setVariable("$this", context.getInstance() == null ? null : context.getInstance().getValue());
		binding.setVariable("$subject", context.getCurrentSubject());
		if (context.getField() != null) {
			binding.setVariable("$target", context.getField().getValue());
		}
		if (context.getMethodResult() != null) {
			binding.setVariable("$return", context.getMethodResult().getValue());
		}
		return binding;
	}

	/**
	 * Turns each {@code $old(expr)} into a look-up of {@code expr} in the {@code $old} map.
	 * 
	 * @throws IllegalArgumentException
	 *             when the map holds no value for an {@code expr}
	 */
	private static String replaceOldCalls(final String testExpression, final Map<String, Object> oldValues) {
		final StringBuilder result = new StringBuilder();
		int from = 0;
		for (int start = testExpression.indexOf(OLD); start != -1; start = testExpression.indexOf(OLD, from)) {
			final int end = closingParenthesis(testExpression, start);
			final String expression = testExpression.substring(start + OLD.length(), end);
			if (!oldValues.containsKey(expression)) {
				throw new IllegalArgumentException("No old value of " + expression);
			}
			result.append(testExpression, from, start).append("$old['")
					.append(expression.replace("\\", "\\\\").replace("'", "\\'")).append("']");
			from = end + 1;
		}
		return result.append(testExpression.substring(from)).toString();
	}

	private static int closingParenthesis(final String text, final int start) {
		int depth = 0;
		for (int i = start + OLD.length() - 1; i < text.length(); i++) {
			if (text.charAt(i) == '(') {
				depth++;
			} else if (text.charAt(i) == ')' && --depth == 0) {
				return i;
			}
		}
		throw new IllegalArgumentException("Unbalanced $old( in " + text);
	}
}
