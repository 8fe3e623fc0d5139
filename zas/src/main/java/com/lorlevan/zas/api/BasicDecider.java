package com.lorlevan.zas.api;

import com.lorlevan.booleval.ExpressionParser;
import com.lorlevan.booleval.ExpressionValidator;
import com.lorlevan.jboolexpr.MalformedBooleanException;
import com.lorlevan.zas.LoggerSingleton;

import java.util.Set;

/**
 * A Basic decider.
 * 
 */
public abstract class BasicDecider<Subject> extends Decider<Subject> {

	/**
	 * Public here though protected in Decider. The metadata is ignored; only the expression and
	 * the subject's modes count.
	 */
	@Override
	public boolean internalHasAccess(final Subject subject, final String protectedObjectAbstractAccessModes,
			final IAOPMetaData aopMetaData) {
		return canSubjectAccessProtectedObject(subject, protectedObjectAbstractAccessModes);
	}

	/**
	 * Retrieve the access modes held by the given subject which will be matched against the required expression. If
	 * null is returned the {@code checkAccess} method will return false, since there's nothing to compare
	 * against.
	 * 
	 * @return the access modes of the given subject
	 */
	public abstract Set<String> currentSubjectAccessModes(final Subject subject);

	/**
	 * Verifies by using the method {@link #currentSubjectAccessModes(Object)} to see if the logged subject can access a
	 * method or field with the given protectedObjectAbstractAccessModes Expression
	 * 
	 * @return true if the logged subject can access the specified method or field and false otherwise.
	 */
	private boolean canSubjectAccessProtectedObject(final Subject subject,
			final String protectedObjectAbstractAccessModes) {
		// The "true" check comes before the subject is consulted, so even a null subject passes. A
		// null expression throws NullPointerException here.
		if (protectedObjectAbstractAccessModes.equals(TRUE_ABSTRACT_ACCESS_MODE)) {
			return true;
		}

		// This runs before the null-subject check below, so implementations must accept a null
		// subject.
		final Set<String> currentSubjectAccessModes = currentSubjectAccessModes(subject);
		// Deny on the "false" expression, a missing subject, or a null or empty set of modes.
		if (protectedObjectAbstractAccessModes.equals(FALSE_ABSTRACT_ACCESS_MODE) || subject == null
				|| currentSubjectAccessModes == null || currentSubjectAccessModes.isEmpty()) {
			return false;
		}
		try {
			// Only MalformedBooleanException is caught; any other exception reaches the caller.
			final String booleanExpression = ExpressionParser.convertToBooleanExpression(currentSubjectAccessModes,
					protectedObjectAbstractAccessModes);
			return ExpressionValidator.validate(booleanExpression);
		} catch (final MalformedBooleanException e) {
			// A malformed expression is logged and treated as a denial rather than thrown.
			LoggerSingleton.LOGGER.error("MalformedBooleanException in ExpressionValidator.validate(): " + e);
			return false;
		}
	}

}
