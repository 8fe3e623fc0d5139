/*
 * Switches the specification mode to read both code and the external file, and checks that the
 * zas.xml entries replace the annotations of Branch. The mode goes back to IN_CODE in a finally
 * block, so other tests keep annotation-only checks. The second test calls read directly on a file
 * with an unknown element and expects the load to stop with ElementNotFoundException.
 */
package com.lorlevan.zas.aspectj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorlevan.zas.aspectj.utils.ZasXmlFileRequirementProcessor;
import com.lorlevan.zas.config.AccessRequirementSpecificationMode;
import com.lorlevan.zas.config.Settings;
import com.lorlevan.zas.exception.AccessControlException;
import com.lorlevan.zas.exception.ElementNotFoundException;

import org.junit.jupiter.api.Test;

class ExternalRequirementTest {

	@Test
	void requirementsFileReplacesTheAnnotationsItNames() {
		Settings.mode(AccessRequirementSpecificationMode.IN_CODE_AND_EXTERNAL_FILE);
		try {
			Subjects.as("manager");
			// The manager passes approve and the admin is refused below, the reverse of the
			// annotation.
			assertEquals("approved 5", new Branch().approve(5));
			assertEquals("inner", new Branch().review("shallow"));
			assertEquals("inner", new Branch().brief());
			assertThrows(AccessControlException.class, () -> new Branch().close());
			Subjects.as("admin");
			assertThrows(AccessControlException.class, () -> new Branch().approve(5));
			assertEquals("closed", new Branch().close());
		} finally {
			Settings.mode(AccessRequirementSpecificationMode.IN_CODE);
		}
	}

	@Test
	void unknownElementStopsTheLoad() {
		// The message names the unknown element, here colour.
		assertEquals("Element colour not found.",
				assertThrows(ElementNotFoundException.class, () -> ZasXmlFileRequirementProcessor.read("unknown-element.xml")).getMessage());
	}
}
