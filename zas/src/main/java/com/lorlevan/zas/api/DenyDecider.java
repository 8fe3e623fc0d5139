package com.lorlevan.zas.api;

/**
 * Disallow every access.
 * 
 */
public final class DenyDecider  extends Decider<Object>
{

	/**
	 * Default constructor.
	 */
	public DenyDecider()
	{
		// Nothing to do.
	}

	/**
	 * Returns {@code FALSE}.
	 */
	@Override
	protected boolean internalHasAccess(final Object subject, final String protectedObjectAbstractAccessModes,
			final IAOPMetaData aopMetaData) {
		// Because checkAccess short-circuits, hasAccess below is never reached through
		// checkAccess; it still denies direct calls.
		return false;
	}
	
	/**
	 * Returns {@code FALSE}.
	 */
	@Override
	protected boolean hasAccess(
			final Object subject,
			final String protectedObjectAbstractAccessModes,
			final IAOPMetaData aopMetaData)
	{
		return false;
	}
	
}
