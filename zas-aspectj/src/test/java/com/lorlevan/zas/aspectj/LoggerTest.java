/*
 * Checks through LogCapture that building an aspect logs its initialization at INFO, and that
 * advice on the enforcer logs at FINE, the java.util.logging level that commons-logging debug maps
 * to.
 */
package com.lorlevan.zas.aspectj;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoggerTest {

	@Test
	void buildingAnAspectIsLoggedAtInfo() {
		try (LogCapture log = new LogCapture()) {
			new TestAspects.TestTruster();
			assertTrue(log.lines.contains("INFO Initializing com.lorlevan.zas.aspectj.Truster"), log.lines::toString);
		}
	}

	@Test
	void enforcerAdviceIsLoggedAtDebug() {
		Subjects.as("teller");
		try (LogCapture log = new LogCapture()) {
			new Vault().pay();
			assertTrue(log.lines.stream().anyMatch(l -> l.startsWith("FINE Before executing advice on enforcer adviceexecution(")), log.lines::toString);
		}
	}
}
