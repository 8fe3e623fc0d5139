/*
 * Turns comma-separated type-name strings into Class objects and walks class hierarchies
 * reflectively to find methods, constructors and fields by signature. buildParameterTypesFrom
 * resolves each entry in turn: primitive names through the PrimitiveType enum, other names through
 * Class.forName, and, when that fails, through a retry that treats dots as nested-class
 * separators. The hierarchy helpers check each class's own declarations from the given class
 * upward. The list builders use them to collect same-signature declarations nearest first. The
 * remaining helpers pull the reflective member out of a join point or match a declared annotation
 * by exact type.
 */
package com.lorlevan.zas.aspectj.utils;

import com.lorlevan.zas.api.IConstructorSignature;
import com.lorlevan.zas.api.IFieldSignature;
import com.lorlevan.zas.api.IJoinPoint;
import com.lorlevan.zas.api.IMethodSignature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReflectionUtils {

	private static final String EMPTY_STRING = "";
	private static final String COMMA = ",";
	private static final String END_ARRAY_TYPE_PATTERN = ";";
	/**
	 * Wrapping an element name as "[L" + name + ";" forms the binary name of a one-dimensional
	 * object array, which Class.forName accepts, e.g. "[Ljava.lang.String;".
	 */
	private static final String BEGIN_ARRAY_TYPE_PATTERN = "[L";
	private static final String OPEN_ARRAY_PATTERN = "[";
	private static final String ARRAY_PATTERN = "[]";
	/**
	 * Separator that nested classes use in binary names, substituted for dots by
	 * tryToInstantiateIfInnerClass.
	 */
	private static final String DOLLAR = "$";
	private static final String DOT = ".";

	/**
	 * Resolves the eight primitive type names as written in source, in their one-dimensional array
	 * form when the shared flag is set.
	 */
	public static enum PrimitiveType {
		BOOLEAN, BYTE, INT, FLOAT, DOUBLE, SHORT, LONG, CHAR;

		private static final String THERE_IS_NO_CLASS_FOR_THIS_PRIMITIVE_TYPE = "There is no class for this primitive type: ";
		/**
		 * Shared by every user of the constant. buildParameterTypesFrom sets it immediately before
		 * reading the class, holding the constant's lock, so the two calls must stay together.
		 */
		private boolean isArrayType;

		/**
		 * Matches against toString, so only lowercase source spellings such as "int" match; "INT"
		 * or "Integer" gives null, which sends the caller to Class.forName. The type must not be
		 * null.
		 */
		public static PrimitiveType getPrimitive(String type) {
			for (PrimitiveType primitiveType : PrimitiveType.values())
				if (type.equals(primitiveType.toString()))
					return primitiveType;

			return null;
		}

		/**
		 * Returns the array class, e.g. int[].class for INT, while the shared flag is set, and the
		 * primitive class otherwise; deeper arrays are built by the caller.
		 */
		public Class<?> getPrimitiveTypeClass() {
			switch (this) {
			case BOOLEAN:
				return isArrayType() ? boolean[].class : boolean.class;
			case BYTE:
				return isArrayType() ? byte[].class : byte.class;
			case INT:
				return isArrayType() ? int[].class : int.class;
			case FLOAT:
				return isArrayType() ? float[].class : float.class;
			case DOUBLE:
				return isArrayType() ? double[].class : double.class;
			case SHORT:
				return isArrayType() ? short[].class : short.class;
			case LONG:
				return isArrayType() ? long[].class : long.class;
			case CHAR:
				return isArrayType() ? char[].class : char.class;
			}

			throw new RuntimeException(THERE_IS_NO_CLASS_FOR_THIS_PRIMITIVE_TYPE + this);
		}

		private boolean isArrayType() {
			return isArrayType;
		}

		private void setArrayType(boolean isArrayType) {
			this.isArrayType = isArrayType;
		}

		/**
		 * Lowercase names match the source keywords, e.g. CHAR gives "char", which is what
		 * getPrimitive compares against.
		 */
		@Override
		public String toString() {
			switch (this) {
			case BOOLEAN:
			case BYTE:
			case INT:
			case FLOAT:
			case DOUBLE:
			case SHORT:
			case LONG:
			case CHAR:
				return this.name().toLowerCase();
			}
			return EMPTY_STRING;
		}

	}

	/**
	 * Returns null for null input and an empty array for an empty string, so the "" that
	 * getArgumentTypesNames gives for "()" means a no-argument signature. Entries keep their input
	 * order; a name that neither Class.forName nor the nested-class retry can load makes the whole
	 * call throw ClassNotFoundException.
	 */
	public static final Class<?>[] buildParameterTypesFrom(String argTypesNames) throws ClassNotFoundException {
		if (argTypesNames == null)
			return null;

		if (argTypesNames.length() == 0)
			return new Class<?>[] {};

		// Each comma-separated entry fills one slot of the result; spaces around an entry are
		// removed by trim below.
		String[] args = argTypesNames.split(COMMA);
		Class<?>[] result = new Class<?>[args.length];
		for (int i = 0; i < args.length; i++) {
			try {
				String type = args[i].trim();

				// Example: "int[][]" has length 7 and base "int" length 3, so (7 - 3) / 2 - 1
				// gives one extra dimension; INT yields int[].class and the loop below turns it
				// into int[][].class.
				boolean isArray = isArray(type);
				// Each "[]" after the first adds a dimension to the one-dimensional class built below.
				int extraDimensions = isArray ? (type.length() - getTypeFromArray(type).length()) / ARRAY_PATTERN.length() - 1 : 0;
				if (isArray)
					type = getTypeFromArray(type);

				PrimitiveType primitiveType = PrimitiveType.getPrimitive(type);
				if (primitiveType != null) {
					// Must precede getPrimitiveTypeClass, which reads this flag; the lock keeps
					// another thread from setting it in between.
					synchronized (primitiveType) {
						primitiveType.setArrayType(isArray);
						result[i] = primitiveType.getPrimitiveTypeClass();
					}
				} else {
					// Object arrays go through the descriptor form, e.g. "java.lang.String[]"
					// becomes "[Ljava.lang.String;", giving String[].class.
					if (isArray)
						type = BEGIN_ARRAY_TYPE_PATTERN + type + END_ARRAY_TYPE_PATTERN;

					// Class.forName needs a binary name, so a nested class written with dots fails
					// here and falls through to the catch.
					result[i] = Class.forName(type);
				}
				// Each pass wraps the current class one level deeper by taking the class of a
				// zero-length array of it.
				for (int dimension = 0; dimension < extraDimensions; dimension++)
					result[i] = Array.newInstance(result[i], 0).getClass();
			} catch (ClassNotFoundException e) {
				// The trimmed entry is retried as a nested class name.
				result[i] = tryToInstantiateIfInnerClass(args[i].trim());
			}
		}
		return result;
	}

	private static boolean isArray(String type) {
		if (type.endsWith(ARRAY_PATTERN))
			return true;
		return false;
	}

	/**
	 * Cuts at the first "[", so "String[][]" gives "String"; names without a bracket come back
	 * unchanged.
	 */
	private static String getTypeFromArray(String type) {
		if (type.indexOf(OPEN_ARRAY_PATTERN) != -1)
			return type.substring(0, type.indexOf(OPEN_ARRAY_PATTERN));
		return type;
	}

	/**
	 * Replaces dots with "$" from the right, one per try, and returns the first name that loads:
	 * "a.Outer.Inner" tries "a.Outer$Inner", then "a$Outer$Inner". Once no dot is left, or if
	 * there never was one, it throws a ClassNotFoundException with no message.
	 */
	private static Class<?> tryToInstantiateIfInnerClass(String signature) throws ClassNotFoundException {
		String innerClassName = signature;

		while (innerClassName.lastIndexOf(DOT) != -1) {
			int indexOfLastDot = innerClassName.lastIndexOf(DOT);
			innerClassName = innerClassName.substring(0, indexOfLastDot) + DOLLAR + innerClassName.substring(indexOfLastDot + 1);

			try {
				return Class.forName(innerClassName);
			} catch (ClassNotFoundException e) {
			}
		}

		throw new ClassNotFoundException();
	}

	/**
	 * Like getDeclaredMethod but also searches superclasses, so non-public inherited methods are
	 * found. The first match going upward wins. Stops with NoSuchMethodException after Object, or
	 * at a missing superclass, as above an interface or Object.
	 */
	public static Method getDeclaredMethodRecursive(Class<?> clazz, String methodName, Class<?>[] methodArgs) throws NoSuchMethodException {
		// A null class appears when the walk passes above a type with no superclass, or when a
		// caller passes one, as isMethodOverridden does for a method declared in an interface. The
		// message lists the parameter types via deepToString, e.g. "foo([class
		// java.lang.String])".
		if (clazz == null)
			throw new NoSuchMethodException(methodName + "(" + Arrays.deepToString(methodArgs) + ")");
		try {
			return clazz.getDeclaredMethod(methodName, methodArgs);
		} catch (NoSuchMethodException e) {
			if (clazz != Object.class)
				return getDeclaredMethodRecursive(clazz.getSuperclass(), methodName, methodArgs);
			else
				throw new NoSuchMethodException(methodName + "(" + Arrays.deepToString(methodArgs) + ")");
		}
	}

	/**
	 * Same upward walk for constructors. It returns the first class's own constructor with exactly
	 * these parameter types and throws NoSuchMethodException named "<init>(...)" once Object has
	 * none. clazz is used without a null check.
	 */
	public static Constructor<? extends Object> getDeclaredConstructorRecursive(Class<?> clazz, Class<?>[] methodArgs) throws NoSuchMethodException {
		try {
			return clazz.getDeclaredConstructor(methodArgs);
		} catch (NoSuchMethodException e) {
			if (clazz != Object.class)
				return getDeclaredConstructorRecursive(clazz.getSuperclass(), methodArgs);
			else
				throw new NoSuchMethodException("<init>(" + Arrays.deepToString(methodArgs) + ")");
		}
	}

	/**
	 * Returns the field declared nearest to clazz, so a subclass field hiding a superclass field
	 * of the same name wins; throws NoSuchFieldException after Object. clazz is used without a
	 * null check.
	 */
	public static Field getDeclaredFieldRecursive(Class<?> clazz, String fieldName) throws NoSuchFieldException {
		try {
			return clazz.getDeclaredField(fieldName);
		} catch (NoSuchFieldException e) {
			if (clazz != Object.class)
				return getDeclaredFieldRecursive(clazz.getSuperclass(), fieldName);
			else
				throw new NoSuchFieldException(fieldName);
		}
	}

	/**
	 * Searches from the declaring class's superclass for a declaration with the same name and
	 * parameter types. Any ancestor's declaration counts, including Object's (toString, equals) or
	 * a private one, since declared methods include private ones. A null method, a method declared
	 * in an interface or in Object, or no match gives false.
	 */
	public static boolean isMethodOverridden(Method method) {
		if (method != null) {
			Method superM;
			try {
				superM = getDeclaredMethodRecursive(method.getDeclaringClass().getSuperclass(), method.getName(), method.getParameterTypes());
				if (superM != null && superM.getDeclaringClass() != method.getDeclaringClass())
					return true;
			} catch (NoSuchMethodException e) {
				return false;
			}

		}
		return false;
	}

	/**
	 * Returns the given method followed by each same-name, same-parameter declaration found
	 * further up, nearest first: with C.m overriding B.m overriding A.m, passing C.m gives [C.m,
	 * B.m, A.m]. Object's declarations are left out, and null gives an empty list.
	 * ZasUtils.buildDecisionMetaInfoForMethods expects this order.
	 */
	public static List<Method> getEquivalentMethodsInTheHierarchy(Method method) {
		List<Method> result = new ArrayList<Method>();

		if (method == null)
			return result;

		result.add(method);

		Method superMethod = null;
		try {
			superMethod = getDeclaredMethodRecursive(method.getDeclaringClass().getSuperclass(), method.getName(), method.getParameterTypes());
		} catch (NoSuchMethodException e) {
		}
		// A missing ancestor leaves superMethod null and ends the recursion; the Object check
		// keeps its methods out of the list.
		if (superMethod != null && superMethod.getDeclaringClass() != Object.class)
			result.addAll(getEquivalentMethodsInTheHierarchy(superMethod));

		return result;
	}

	/**
	 * The constructor counterpart: the given constructor, then each ancestor constructor with the
	 * same parameter types, nearest first, stopping before Object's.
	 */
	public static List<Constructor<? extends Object>> getEquivalentConstructorsInTheHierarchy(Constructor<? extends Object> constructor) {
		List<Constructor<? extends Object>> result = new ArrayList<Constructor<? extends Object>>();

		if (constructor == null)
			return result;

		result.add(constructor);

		Constructor<? extends Object> superConstructor = null;
		try {
			superConstructor = getDeclaredConstructorRecursive(constructor.getDeclaringClass().getSuperclass(), constructor.getParameterTypes());
		} catch (NoSuchMethodException e) {
		}
		if (superConstructor != null && superConstructor.getDeclaringClass() != Object.class)
			result.addAll(getEquivalentConstructorsInTheHierarchy(superConstructor));

		return result;
	}

	/**
	 * Returns null unless the join point is of method kind; the cast relies on a method-kind join
	 * point carrying an IMethodSignature.
	 */
	public static Method getMethodFrom(IJoinPoint joinPoint) throws SecurityException, NoSuchMethodException, ClassNotFoundException {
		if (joinPoint.getKind().isMethod()) {
			IMethodSignature sig = (IMethodSignature) joinPoint.getSignature();
			return sig.getMethod();
		}
		return null;
	}

	/**
	 * Returns null unless the join point is of constructor kind, whose signature the cast takes to
	 * be an IConstructorSignature.
	 */
	public static Constructor<? extends Object> getConstructorFrom(IJoinPoint joinPoint) throws SecurityException, NoSuchMethodException, ClassNotFoundException {
		if (joinPoint.getKind().isConstructor()) {
			IConstructorSignature sig = (IConstructorSignature) joinPoint.getSignature();
			return sig.getConstructor();
		}
		return null;
	}

	/**
	 * Returns null unless the join point is of field kind, whose signature the cast takes to be an
	 * IFieldSignature.
	 */
	public static Field getFieldFrom(IJoinPoint joinPoint) throws SecurityException, NoSuchFieldException {
		if (joinPoint.getKind().isField()) {
			IFieldSignature sig = (IFieldSignature) joinPoint.getSignature();
			return sig.getField();
		}
		return null;
	}

	/**
	 * Looks only at annotations declared on the method, compares types by identity and returns the
	 * first match, or null.
	 */
	public static Annotation getAnnotation(Method method, Class<? extends Annotation> annotationClass) {
		for (Annotation annotation : method.getDeclaredAnnotations())
			if (annotation.annotationType() == annotationClass)
				return annotation;
		return null;
	}

	public static Annotation getAnnotation(Constructor<? extends Object> constructor, Class<? extends Annotation> annotationClass) {
		for (Annotation annotation : constructor.getDeclaredAnnotations())
			if (annotation.annotationType() == annotationClass)
				return annotation;
		return null;
	}

	public static Annotation getAnnotation(Field field, Class<? extends Annotation> annotationClass) {
		for (Annotation annotation : field.getDeclaredAnnotations())
			if (annotation.annotationType() == annotationClass)
				return annotation;
		return null;
	}

	/**
	 * For a class, declared annotations exclude any inherited from a superclass, so an annotation
	 * present only through inheritance gives null here.
	 */
	public static Annotation getAnnotation(Class<? extends Object> clazz, Class<? extends Annotation> annotationClass) {
		for (Annotation annotation : clazz.getDeclaredAnnotations())
			if (annotation.annotationType() == annotationClass)
				return annotation;
		return null;
	}

}
