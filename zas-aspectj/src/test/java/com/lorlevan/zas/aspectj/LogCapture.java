/*
 * Test log handler that attaches itself to the java.util.logging logger named after
 * LoggerSingleton. Until it is closed, it records each message as its level name and text, such as
 * "INFO Initializing ...".
 */
package com.lorlevan.zas.aspectj;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Collects what zAS logs through LoggerSingleton (commons-logging over java.util.logging).
 */
public final class LogCapture extends Handler implements AutoCloseable {

	public final List<String> lines = new ArrayList<String>();

	private final Logger logger = Logger.getLogger("com.lorlevan.zas.LoggerSingleton");

	public LogCapture() {
		// Level ALL lets FINE (debug) records reach the handler.
		logger.setLevel(Level.ALL);
		logger.addHandler(this);
	}

	@Override
	public void publish(final LogRecord record) {
		lines.add(record.getLevel() + " " + record.getMessage());
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
		logger.removeHandler(this);
	}
}
