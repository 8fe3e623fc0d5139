package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.api.BasicDecider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The test subject: the set of access modes of the current caller.
 */
public final class Subjects {

	public static Set<String> current;

	private Subjects() {
	}

	public static void as(final String... modes) {
		current = new HashSet<String>(Arrays.asList(modes));
	}

	public static void none() {
		current = null;
	}

	/**
	 * The default decider: the subject's access modes are the set itself.
	 */
	public static class RoleDecider extends BasicDecider<Set<String>> {
		@Override
		public Set<String> currentSubjectAccessModes(final Set<String> subject) {
			return subject;
		}
	}
}
