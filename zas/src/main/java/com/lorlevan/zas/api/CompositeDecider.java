package com.lorlevan.zas.api;

import java.util.List;

/**
 * The Base class for all CompositeDecider has the purpose of aggregating many deciders into one, thus becoming a single
 * final decider.
 * 
 */
public abstract class CompositeDecider<Subject> extends Decider<Subject> {

	/**
	 * Return true if every decider returned true for the same subject.
	 * 
	 * @param subject
	 *            the logged subject being inside a block of code.
	 * @param protectedObjectAbstractAccessModes
	 *            the expression defined in the protected block.
	 * @param aopMetaData
	 *            the metadata of the basis.
	 * @return Return true if every decider returned true for the same subject.
	 * @see com.lorlevan.zas.api.Decider#checkAccess(Object, String, IAOPMetaData)
	 */
	@Override
	protected boolean internalHasAccess(final Subject subject, final String protectedObjectAbstractAccessModes,
			final IAOPMetaData aopMetaData) {
		// Stops at the first denial, so later deciders are not consulted. An empty list grants
		// access.
		for (final Decider<Subject> decider : getDeciders()) {
			// Each child goes through checkAccess, so its own hasAccess veto also applies.
			if (!decider.checkAccess(subject, protectedObjectAbstractAccessModes, aopMetaData)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * List of {@link Decider}s
	 * 
	 * @return list of decider's
	 */
	public abstract List<Decider<Subject>> getDeciders();

}
