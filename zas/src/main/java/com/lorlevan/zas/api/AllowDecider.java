package com.lorlevan.zas.api;

/**
 * Allows every access.
 * 
 */
public final class AllowDecider  extends Decider<Object>
{

	/**
	 * Default constructor.
	 */
	public AllowDecider()
	{
	}
	
	
	/**
	 * Returns {@code TRUE}.
	 */
	@Override
	protected final boolean internalHasAccess(
			final Object subject,
			final String protectedObjectAbstractAccessModes,
			final IAOPMetaData aopMetaData)
	{
		// hasAccess keeps Decider's default of true, so checkAccess always grants.
		return true;
	}
}
