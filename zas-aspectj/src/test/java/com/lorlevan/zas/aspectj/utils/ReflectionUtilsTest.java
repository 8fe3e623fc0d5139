/*
 * Tests how parameter-type lists are parsed from signature text, override detection for methods
 * with nothing above them, and that parsing on two threads at once keeps each thread's result
 * apart.
 */
package com.lorlevan.zas.aspectj.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class ReflectionUtilsTest {

	@Test
	void signatureTextGivesTypesAndNames() throws Exception {
		assertArrayEquals(new Class<?>[] { int.class, Map.Entry.class }, ReflectionUtils.buildParameterTypesFrom("int, java.util.Map.Entry"));
		// For a constructor signature with the flag true, the expected name is the simple class
		// name, T.
		assertEquals("T", ZasUtils.getMethodOrAttributeName("com.x.T.<init>(String)", true));
	}

	@Test
	void interfaceAndObjectMethodsOverrideNothing() throws Exception {
		// An interface method and a method of Object both have no supertype method to override.
		assertFalse(ReflectionUtils.isMethodOverridden(Runnable.class.getMethod("run")));
		assertFalse(ReflectionUtils.isMethodOverridden(Object.class.getMethod("toString")));
		// The hierarchy of run holds only run itself.
		assertEquals(1, ReflectionUtils.getEquivalentMethodsInTheHierarchy(Runnable.class.getMethod("run")).size());
	}

	@Test
	void primitiveArraysParsedOnTwoThreadsKeepTheirOwnKind() throws Exception {
		// Counts wrong results from both threads; AtomicInteger is used because both threads
		// increment it.
		final AtomicInteger wrong = new AtomicInteger();
		final Thread arrays = new Thread(() -> parse("int[]", int[].class, wrong));
		arrays.start();
		parse("int", int.class, wrong);
		arrays.join();
		assertEquals(0, wrong.get());
	}

	private static void parse(final String type, final Class<?> expected, final AtomicInteger wrong) {
		try {
			// A million iterations per thread make it likely that the two threads' parses
			// interleave.
			for (int i = 0; i < 1000000; i++) {
				if (ReflectionUtils.buildParameterTypesFrom(type)[0] != expected) {
					wrong.incrementAndGet();
				}
			}
		} catch (final ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
