package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.NotAccessControlled;
import com.lorlevan.zas.api.ZasInitializer;
import com.lorlevan.zas.aspectj.utils.BaseZas;

import org.aspectj.internal.lang.annotation.ajcDeclareAnnotation;
import org.aspectj.lang.NoAspectBoundException;

public class NotAccessControlInjector extends BaseZas {

	private static Throwable ajc$initFailureCause;

	public static NotAccessControlInjector ajc$perSingletonInstance;

	static {
		try {
			ajc$postClinit();
		} catch (Throwable th) {
			// The failure is kept so that aspectOf can report why no instance exists.
			ajc$initFailureCause = th;
		}
	}

	public static NotAccessControlInjector aspectOf() {
		if (ajc$perSingletonInstance == null) {
			// Reached only when the static initializer failed, with its stored cause attached.
			throw new NoAspectBoundException("com_lorlevan_zas_aspectj_NotAccessControlInjector", ajc$initFailureCause);
		}
		return ajc$perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (ajc$perSingletonInstance != null) {
			return true;
		}
		return false;
	}

	@ZasInitializer
	protected NotAccessControlInjector() {
	}

	/**
	 * The + matches subtypes, so constructors of subclasses of an annotated type are marked too.
	 */
	@ajcDeclareAnnotation(pattern = "!@com.lorlevan.zas.annotation.AccessControlled !@com.lorlevan.zas.annotation.NotAccessControlled (@com.lorlevan.zas.annotation.NotAccessControlled *..*.*+).new(..)", annotation = "@NotAccessControlled", kind = "at_constructor")
	@NotAccessControlled
	void declareAtConstructor1() {
	}

	@ajcDeclareAnnotation(pattern = "!@com.lorlevan.zas.annotation.AccessControlled !@com.lorlevan.zas.annotation.NotAccessControlled * (@com.lorlevan.zas.annotation.NotAccessControlled *..*+).*(..)", annotation = "@NotAccessControlled", kind = "at_method")
	@NotAccessControlled
	void declareAtMethod2() {
	}

	@ajcDeclareAnnotation(pattern = "!@com.lorlevan.zas.annotation.AccessControlled !@com.lorlevan.zas.annotation.NotAccessControlled * (@com.lorlevan.zas.annotation.NotAccessControlled *..*+).*", annotation = "@NotAccessControlled", kind = "at_field")
	@NotAccessControlled
	void declareAtField3() {
	}

	private static void ajc$postClinit() {
		ajc$perSingletonInstance = new NotAccessControlInjector();
	}
}
