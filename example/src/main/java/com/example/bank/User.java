package com.example.bank;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The example's subject: who is logged in, and with which access modes.
 */
public final class User {

	/** The user logged in now, or null. */
	public static User current;

	public final String name;

	public final Set<String> roles;

	public User(final String name, final String... roles) {
		this.name = name;
		this.roles = new HashSet<String>(Arrays.asList(roles));
	}

	public static void login(final String name, final String... roles) {
		current = new User(name, roles);
	}

	public static void logout() {
		current = null;
	}

	@Override
	public String toString() {
		return name;
	}
}
