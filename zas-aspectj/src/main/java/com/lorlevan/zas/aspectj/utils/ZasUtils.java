/*
 * Parses method, constructor and field signature strings into a class name, a member name and an
 * argument-type list. It also builds, per hierarchy, lists of AccessControlled annotations for
 * methods, constructors and fields. Each name parser starts from discardReturnTypeFromSignature,
 * which strips the leading modifier and return-type tokens. The method and constructor builders
 * take a list ordered subclass first, as ReflectionUtils' hierarchy lists are, and walk it from
 * the top superclass down. An AccessControlPolicy decides whether a lower entry replaces the one
 * above it or whether the walk stops, and the kept entries are returned subclass first again.
 */
package com.lorlevan.zas.aspectj.utils;

import com.lorlevan.zas.annotation.AccessControlPolicy;
import com.lorlevan.zas.annotation.AccessControlPolicyType;
import com.lorlevan.zas.annotation.AccessControlled;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZasUtils {

	private static final String INIT = "<init>";
	private static final String CLOSE_PARENTHESIS = ")";
	private static final String SPACE = " ";
	private static final String OPEN_PARENTHESIS = "(";
	private static final String DOT = ".";

	
	/*
	 * Method Signature: [modifiers] [return_type] [class_name.]name ([parameters]) [throws exceptions]
	 * Example1: public String com.lorlevan.zas.test.TestZas.sayHello(String) public String
	 * com.lorlevan.zas.test.TestZas.sayHello2()
	 * 
	 * Constructor signature: [modifiers] class_name ([parameters]) [throws exceptions] Example2: public
	 * com.lorlevan.zas.test.TestZas(String,String,String)
	 */
	public static final String discardReturnTypeFromSignature(String signature) {
		int indexOfOpenParenthesis = signature.indexOf(OPEN_PARENTHESIS);
		String result = signature;
		// Without parentheses the signature is taken as a field's, and only its last
		// space-separated token is kept, e.g. "private int a.B.attr" gives "a.B.attr".
		if (indexOfOpenParenthesis == -1)
			return signature.substring(signature.lastIndexOf(SPACE) + 1);

		int indexOfSpace = signature.indexOf(SPACE);
		// Nothing precedes the name when the first space is inside the parameters or there is
		// none, so the signature comes back whole.
		if (indexOfSpace > indexOfOpenParenthesis || indexOfSpace == -1)
			return result;

		// Example: "public String com.x.T.sayHello(String)" loses "public " and then "String ",
		// leaving "com.x.T.sayHello(String)". Spaces after "(" are never cut, as the loop stops
		// once the next space lies past the parenthesis.
		while (indexOfSpace < indexOfOpenParenthesis && indexOfSpace != -1) {
			result = result.substring(indexOfSpace + 1);
			indexOfSpace = result.indexOf(SPACE);
			indexOfOpenParenthesis = result.indexOf(OPEN_PARENTHESIS);
		}
		return result;
	}

	/**
	 * Drops modifiers, return type and parameters, then the member name: "public String a.B.say()"
	 * gives "a.B". A constructor written as "a.B(String)" is already the class name, while one
	 * written with "<init>" loses that last segment. A method or field name with no dot before it
	 * makes substring throw StringIndexOutOfBoundsException.
	 */
	public static final String getClassNameFromSignatureWithoutReturnType(String signature, boolean isConstructorSignature) {
		String result = discardReturnTypeFromSignature(signature);

		// Method name, for example: sayHello2(), or constructor signature,
		// for example: TestZas(String,String,String)
		if (result.contains(OPEN_PARENTHESIS))
			result = result.substring(0, result.indexOf(OPEN_PARENTHESIS));

		if (isConstructorSignature) {
			if (signature.contains(INIT))
				return result.substring(0, result.lastIndexOf(DOT));
			else
				return result;
		}

		result = result.substring(0, result.lastIndexOf(DOT));
		return result;
	}

	/**
	 * Returns the text between the first "(" and the first ")", e.g. "String,int" or "" for "()",
	 * and null for a field signature. buildParameterTypesFrom maps these to types, an empty array
	 * and null.
	 */
	public static final String getArgumentTypesNames(String signature) {
		if (!signature.contains(OPEN_PARENTHESIS))
			return null;
		return signature.substring(signature.indexOf(OPEN_PARENTHESIS) + 1, signature.indexOf(CLOSE_PARENTHESIS));
	}

	/**
	 * Gives the last dotted segment of the name: "sayHello2" for a method, "attribute" for a
	 * field, and the simple class name for a constructor. For example, "a.TestZas.<init>()" is cut
	 * at ".<init>" to "a.TestZas" and then to "TestZas".
	 */
	public static final String getMethodOrAttributeName(String signature, boolean isConstructorSignature) {
		String result = discardReturnTypeFromSignature(signature);
		if (result.contains(OPEN_PARENTHESIS))
			// Method name without the parentesis, for example: sayHello2, or constructor name, for example:
			// TestZas
			if (isConstructorSignature && signature.contains(INIT))
				result = result.substring(0, result.indexOf(DOT + INIT));
			else
				result = result.substring(0, result.indexOf(OPEN_PARENTHESIS));

		// Method name, for example: sayHello2, or attribute name, for example: attribute
		result = result.substring(result.lastIndexOf(DOT) + 1);
		return result;
	}

	/*
	 * Builds the access control meta information for the given methods, ordered from the implementing class to the
	 * super class. Note that the given list is reversed in place.
	 */
	public static List<AccessControlled> buildDecisionMetaInfoForMethods(List<Method> methods) {
		List<AccessControlled> result = new ArrayList<AccessControlled>();

		// !IMPORTANT! The meta data always needs to be sorted from super class to the implementing class
		Collections.reverse(methods);

		boolean canOverride = false;
		AccessControlled accessControlledOnType;
		AccessControlPolicy accessControlPolicy;

		// canOverride carries the previous entry's CAN_OVERRIDE into this pass, so this entry
		// replaces that one instead of being added. Example: [C.m, B.m, A.m] is walked as A, B, C.
		// If A.m says CAN_OVERRIDE, B's entry replaces A's; if B.m then says CANNOT_OVERRIDE, the
		// walk stops, C is never read and the result is [B's entry].
		for (int i = 0; i != methods.size(); i++) {
			Method method = methods.get(i);

			accessControlledOnType = null;
			// An inherited AccessControlled defers to the declaring class's annotation, declared or
			// inherited from a superclass, which may itself be null.
			if (isInherited(method))
				accessControlledOnType = method.getDeclaringClass().getAnnotation(AccessControlled.class);

			addAccessControlledToResult(accessControlledOnType, method, result, canOverride);

			accessControlPolicy = (AccessControlPolicy) ReflectionUtils.getAnnotation(method, AccessControlPolicy.class);
			canOverride = getCanOverrideFlag(accessControlPolicy);

			// Breaking here means the annotations of every class below this one in the hierarchy
			// are ignored.
			if (accessControlPolicy != null && accessControlPolicy.value() == AccessControlPolicyType.CANNOT_OVERRIDE)
				break;
		}

		Collections.reverse(result);
		return result;
	}

	/**
	 * True only when the method carries AccessControlled and that annotation's isInherited() is
	 * true.
	 */
	private static boolean isInherited(Method method) {
		if (method.getAnnotation(AccessControlled.class) != null && method.getAnnotation(AccessControlled.class).isInherited())
			return true;
		return false;
	}

	/**
	 * The type-level annotation, when given, wins over the method's own, and either may leave a
	 * null entry. Replacing the last element works because canOverride is only true after an
	 * earlier pass has added one.
	 */
	private static void addAccessControlledToResult(AccessControlled accessControlledOnType, Method method, List<AccessControlled> result, boolean canOverride) {
		AccessControlled accessControlled = accessControlledOnType != null ? accessControlledOnType
				: (AccessControlled) ReflectionUtils.getAnnotation(method, AccessControlled.class);

		if (canOverride) {
			result.set(result.size() - 1, accessControlled);
		} else
			result.add(accessControlled);
	}

	/**
	 * Same walk as the method version, over constructors, with the same CAN_OVERRIDE replacement
	 * and CANNOT_OVERRIDE stop; the caller's list is also reversed in place.
	 */
	public static List<AccessControlled> buildDecisionMetaInfoForConstructors(List<Constructor<? extends Object>> constructors) {
		List<AccessControlled> result = new ArrayList<AccessControlled>();

		// !IMPORTANT! The meta data always needs to be sorted from super class to the implementing class
		Collections.reverse(constructors);

		boolean canOverride = false;
		AccessControlled accessControlledOnType;
		AccessControlPolicy accessControlPolicy;

		for (Constructor<? extends Object> constructor : constructors) {
			accessControlledOnType = null;

			if (isInherited(constructor))
				accessControlledOnType = constructor.getDeclaringClass().getAnnotation(AccessControlled.class);

			addAccessControlledToResult(accessControlledOnType, constructor, result, canOverride);

			accessControlPolicy = (AccessControlPolicy) ReflectionUtils.getAnnotation(constructor, AccessControlPolicy.class);
			canOverride = getCanOverrideFlag(accessControlPolicy);

			if (accessControlPolicy != null && accessControlPolicy.value() == AccessControlPolicyType.CANNOT_OVERRIDE)
				break;
		}

		Collections.reverse(result);
		return result;
	}

	private static boolean isInherited(Constructor<? extends Object> constructor) {
		if (constructor.getAnnotation(AccessControlled.class) != null && constructor.getAnnotation(AccessControlled.class).isInherited())
			return true;
		return false;
	}

	private static void addAccessControlledToResult(AccessControlled accessControlledOnType, Constructor<? extends Object> constructor, List<AccessControlled> result, boolean canOverride) {
		AccessControlled accessControlled = accessControlledOnType != null ? accessControlledOnType
				: (AccessControlled) ReflectionUtils.getAnnotation(constructor, AccessControlled.class);

		if (canOverride)
			result.set(result.size() - 1, accessControlled);
		else
			result.add(accessControlled);
	}

	/**
	 * Only an explicit CAN_OVERRIDE gives true; a missing policy or CANNOT_OVERRIDE gives false.
	 */
	private static boolean getCanOverrideFlag(AccessControlPolicy accessControlPolicy) {
		if (accessControlPolicy != null && accessControlPolicy.value() == AccessControlPolicyType.CAN_OVERRIDE)
			return true;
		return false;
	}

	/**
	 * Fields have no hierarchy walk, so the list always holds one entry. That entry is the
	 * declaring class's AccessControlled when the field's own is marked inherited and the class
	 * has one, or else the field's own, which is null when the field is unannotated. The returned
	 * list cannot be modified.
	 */
	public static List<AccessControlled> buildDecisionMetaInfoForField(Field field) {
		AccessControlled accessControlledOnType = null;
		if (isInherited(field))
			accessControlledOnType = field.getDeclaringClass().getAnnotation(AccessControlled.class);

		return accessControlledOnType != null ? Collections.singletonList(accessControlledOnType) : Collections
				.singletonList(field.getAnnotation(AccessControlled.class));
	}

	private static boolean isInherited(Field field) {
		if (field.getAnnotation(AccessControlled.class) != null && field.getAnnotation(AccessControlled.class).isInherited())
			return true;
		return false;
	}
}
