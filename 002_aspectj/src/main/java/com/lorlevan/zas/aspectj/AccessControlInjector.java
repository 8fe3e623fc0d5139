package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControls;
import com.lorlevan.zas.api.ZasInitializer;
import com.lorlevan.zas.aspectj.utils.BaseZas;

import org.aspectj.internal.lang.annotation.ajcDeclareAnnotation;
import org.aspectj.lang.annotation.Aspect;

/**
 * Propagates the type-level access annotations to the members of annotated types and their
 * subtypes (the trailing +), marking each copy with isInherited = true.
 */
@Aspect
public class AccessControlInjector extends BaseZas {

	@ajcDeclareAnnotation(pattern = "!@com.lorlevan.zas.annotation.NotAccessControlled !@com.lorlevan.zas.annotation.AccessControlled  !private (@com.lorlevan.zas.annotation.AccessControlled *..*.*+).new(..)", annotation = "@AccessControlled(isInherited = true)", kind = "at_constructor")
	void declareAtConstructor1(){}

	@ajcDeclareAnnotation(pattern = "!@com.lorlevan.zas.annotation.NotAccessControlled !@com.lorlevan.zas.annotation.AccessControlled  !private * (@com.lorlevan.zas.annotation.AccessControlled *..*+).*(..)", annotation = "@AccessControlled(isInherited = true)", kind = "at_method")
    void declareAtMethod2(){}

	@ajcDeclareAnnotation(pattern = "!@com.lorlevan.zas.annotation.NotAccessControlled !@com.lorlevan.zas.annotation.AccessControlled  !private * (@com.lorlevan.zas.annotation.AccessControlled *..*+).*", annotation = "@AccessControlled(isInherited = true)", kind = "at_field")
	void declareAtField3() {
	}
	
	@AccessControls(isInherited = true, value = {})
	@ajcDeclareAnnotation(pattern = "!@com.lorlevan.zas.annotation.NotAccessControlled !@com.lorlevan.zas.annotation.AccessControls  !private (@com.lorlevan.zas.annotation.AccessControls *..*.*+).new(..)", annotation = "@AccessControls(isInherited = true,value = {})", kind = "at_constructor")
	void declareAtConstructor4(){}

	@AccessControls(isInherited = true, value = {})
	@ajcDeclareAnnotation(pattern = "!@com.lorlevan.zas.annotation.NotAccessControlled !@com.lorlevan.zas.annotation.AccessControls  !private * (@com.lorlevan.zas.annotation.AccessControls *..*+).*(..)", annotation = "@AccessControls(isInherited = true,value = {})", kind = "at_method")
    void declareAtMethod5(){}

	@AccessControls(isInherited = true, value = {})
	@ajcDeclareAnnotation(pattern = "!@com.lorlevan.zas.annotation.NotAccessControlled !@com.lorlevan.zas.annotation.AccessControls  !private * (@com.lorlevan.zas.annotation.AccessControls *..*+).*", annotation = "@AccessControls(isInherited = true,value = {})", kind = "at_field")
	void declareAtField6() {
	}
	
	
	@ZasInitializer
	protected AccessControlInjector() {
	}

}
