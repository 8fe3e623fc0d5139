/*
 * Shares one commons-logging Log, named after this class; BasicDecider logs malformed-expression
 * errors through it.
 */
package com.lorlevan.zas;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class LoggerSingleton 
{
	public static final Log LOGGER = LogFactory.getLog(LoggerSingleton.class);

	// Hide the constructor.
    private LoggerSingleton()
    {
    }
}
