/*
 * Compiles small user sources in process with the AspectJ compiler, with the zAS aspects on the
 * aspectpath, and checks which compile-time errors the policy rules raise. compile writes each
 * source to its own file and runs ajc. It returns a sorted map from file name to error text, so
 * one assertEquals compares every outcome at once.
 */
package com.lorlevan.zas.aspectj;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorlevan.pointcuts.AllNonePointcut;
import com.lorlevan.zas.annotation.AccessControlled;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.logging.LogFactory;
import org.aspectj.bridge.IMessage;
import org.aspectj.bridge.MessageHandler;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.tools.ajc.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Compiles user sources with ajc, the zAS aspects on its aspectpath, and reads PolicyEnforcer's
 * errors.
 */
class PolicyEnforcerTest {

	/**
	 * Expected messages are written without quotes, because compile strips them from the
	 * compiler's text.
	 */
	private static final String BOTH = "You cannot define this joinpoint as both access controlled and not access controlled.";
	private static final String TYPE = "You cannot define this type as both access controlled and not access controlled.";
	private static final String INHERITED = "You cannot make this object be access control inherited unless its type is also access controlled.";

	/**
	 * JUnit gives each test a fresh directory for the sources and the class output.
	 */
	@TempDir
	Path dir;

	private Map<String, String> compile(final String... sources) throws IOException {
		// Java 17 source level, with class files written to dir/out.
		final List<String> args = new ArrayList<String>(List.of("-17", "-d", dir.resolve("out").toString()));
		// Jar or directory that holds the aspects. It is passed as aspectpath so its aspects weave
		// the sources, and also put on the classpath.
		final String aspects = location(Enforcer.class);
		args.addAll(List.of("-aspectpath", aspects, "-cp", String.join(File.pathSeparator, aspects, location(AccessControlled.class),
				location(AllNonePointcut.class), location(Aspect.class), location(LogFactory.class))));
		// Each source becomes U<i>.java in package u, with the annotations imported and class C
		// renamed to U<i> to match the file. Through this naming, the second source in
		// codeThatKeepsTheRulesBuilds can extend U0.
		for (int i = 0; i < sources.length; i++) {
			final Path file = dir.resolve("U" + i + ".java");
			Files.writeString(file, "package u;\nimport com.lorlevan.zas.annotation.*;\n" + sources[i].replace("class C", "class U" + i));
			args.add(file.toString());
		}
		final MessageHandler messages = new MessageHandler();
		new Main().run(args.toArray(new String[0]), messages);
		final Map<String, String> errors = new TreeMap<String, String>();
		// Only errors are kept, keyed by the simple file name; a second error in the same file
		// replaces the first in the map.
		for (final IMessage message : messages.getMessages(IMessage.ERROR, true)) {
			errors.put(message.getSourceLocation().getSourceFile().getName(), message.getMessage().replace("\"", ""));
		}
		return errors;
	}

	private static String location(final Class<?> type) {
		// Path of the jar or class directory that the type was loaded from.
		return type.getProtectionDomain().getCodeSource().getLocation().getPath();
	}

	@Test
	void eachRuleFailsTheBuildWithItsMessage() throws IOException {
		final Map<String, String> errors = compile(
				"public class C { @AccessControlled(\"a\") @NotAccessControlled public void m() {} }",
				"@AccessControlled(\"a\") @NotAccessControlled public class C { public void m() {} }",
				"public class C { @AccessControlled(isInherited = true) public void m() {} }",
				"public class C { @AccessControls({}) @AccessControlled(\"a\") public void m() {} }",
				"@AccessControls({}) @NotAccessControlled public class C { public void m() {} }",
				"public class C { @AccessControls(isInherited = true, value = {}) public void m() {} }",
				"public class C { @AccessControlPolicy public void m() {} }");
		// U3 mixes AccessControls with AccessControlled. U4 and U5 show that the container form
		// trips the same type and inheritance rules as U1 and U2.
		final Map<String, String> expected = new TreeMap<String, String>(Map.of("U0.java", BOTH, "U1.java", TYPE, "U2.java", INHERITED,
				"U3.java", "You cannot use at the same time, AccessControlled and AccessControls.", "U4.java", TYPE, "U5.java", INHERITED,
				"U6.java", "You cannot use @AccessControlPolicy with no @AccessControlled."));
		assertEquals(expected, errors);
	}

	@Test
	void codeThatKeepsTheRulesBuilds() throws IOException {
		// A class-level requirement, a method requirement with a policy, a NotAccessControlled
		// method and a NotAccessControlled subclass together must compile with no errors.
		assertEquals(Map.of(), compile(
				"@AccessControlled(\"a\") public class C { @AccessControlled(\"b\") @AccessControlPolicy public void m() {} @NotAccessControlled public void n() {} }",
				"@NotAccessControlled public class C extends U0 { public void o() {} }"));
	}
}
