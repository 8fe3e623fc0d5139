package com.lorlevan.zas.api;

import com.lorlevan.zas.annotation.Privileged;

@Privileged
public abstract class Decider<Subject> {

	/**
	 * BasicDecider matches these by exact, case-sensitive equality, so "TRUE" is not treated as
	 * true.
	 */
	protected static final String TRUE_ABSTRACT_ACCESS_MODE = "true";
	protected static final String FALSE_ABSTRACT_ACCESS_MODE = "false";


	/**
	 * Grants access only if both {@link #internalHasAccess} and {@link #hasAccess} allow it.
	 * 
	 * @return true if the subject is to be allowed or false if it is to be rejected.
	 */
	public final boolean checkAccess(final Subject subject, final String protectedObjectAbstractAccessModes,
			final IAOPMetaData aopMetaData) {
		// Short-circuits: hasAccess runs only after internalHasAccess grants, so a denial skips
		// it.
		return internalHasAccess(subject, protectedObjectAbstractAccessModes, aopMetaData)
				&& hasAccess(subject, protectedObjectAbstractAccessModes, aopMetaData);
	}

	/**
	 * The core access decision of each decider. {@link #checkAccess} evaluates it before {@link #hasAccess}.
	 * 
	 * @return true if the decider grants access, or false otherwise
	 */
	protected abstract boolean internalHasAccess(final Subject subject,
			final String protectedObjectAbstractAccessModes, final IAOPMetaData aopMetaData);

	/**
	 * Return true if a given Subject is allowed to access a Class, Constructor, Method or Field where the given
	 * protectedObjectAbstractAccessModes is the AbstractAccessMode and false otherwise.
	 * 
	 * @param subject
	 *            The logged subject.
	 * @param protectedObjectAbstractAccessModes
	 *            The access modes
	 * @param aopMetaData
	 *            where to include the result of the access decision
	 * @return true if the subject can access the protectedObjectAbstractAccessModes
	 */
	protected boolean hasAccess(final Subject subject, final String protectedObjectAbstractAccessModes,
			final IAOPMetaData aopMetaData) {
		// The default adds no condition; subclasses override it to veto after the core decision.
		return true;
	}
}
