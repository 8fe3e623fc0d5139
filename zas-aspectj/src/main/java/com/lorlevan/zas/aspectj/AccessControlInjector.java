/*
 * Adds annotations to the non-private constructors, methods and fields of any type that carries
 * AccessControlled or AccessControls, and to the members of its subtypes. A member that already
 * has the same annotation, or NotAccessControlled, is skipped. Each copy is marked isInherited =
 * true, which is how DepthController's two pointcuts tell inherited markings apart from declared
 * ones.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.AccessControls;
import com.lorlevan.zas.api.ZasInitializer;
import com.lorlevan.zas.aspectj.utils.BaseZas;

/**
 * Propagates the type-level access annotations to the members of annotated types and their
 * subtypes (the trailing +), marking each copy with isInherited = true. Types that carry
 * NotAccessControlled, declared or inherited, are left to NotAccessControlInjector.
 */
public aspect AccessControlInjector extends BaseZas {

	// A member that already has AccessControlled keeps its own annotation, so an explicit
	// isInherited = false marking is never replaced by the inherited copy.
	declare @constructor : !@com.lorlevan.zas.annotation.NotAccessControlled !@com.lorlevan.zas.annotation.AccessControlled  !private (@com.lorlevan.zas.annotation.AccessControlled *..*.*+ && !@com.lorlevan.zas.annotation.NotAccessControlled *).new(..) : @AccessControlled(isInherited = true);

	declare @method : !@com.lorlevan.zas.annotation.NotAccessControlled !@com.lorlevan.zas.annotation.AccessControlled  !private * (@com.lorlevan.zas.annotation.AccessControlled *..*+ && !@com.lorlevan.zas.annotation.NotAccessControlled *).*(..) : @AccessControlled(isInherited = true);

	declare @field : !@com.lorlevan.zas.annotation.NotAccessControlled !@com.lorlevan.zas.annotation.AccessControlled  !private * (@com.lorlevan.zas.annotation.AccessControlled *..*+ && !@com.lorlevan.zas.annotation.NotAccessControlled *).* : @AccessControlled(isInherited = true);
	
	// The copied AccessControls gets an empty value array, so an inherited marking adds no entries
	// of its own.
	declare @constructor : !@com.lorlevan.zas.annotation.NotAccessControlled !@com.lorlevan.zas.annotation.AccessControls  !private (@com.lorlevan.zas.annotation.AccessControls *..*.*+ && !@com.lorlevan.zas.annotation.NotAccessControlled *).new(..) : @AccessControls(isInherited = true,value = {});

	declare @method : !@com.lorlevan.zas.annotation.NotAccessControlled !@com.lorlevan.zas.annotation.AccessControls  !private * (@com.lorlevan.zas.annotation.AccessControls *..*+ && !@com.lorlevan.zas.annotation.NotAccessControlled *).*(..) : @AccessControls(isInherited = true,value = {});

	declare @field : !@com.lorlevan.zas.annotation.NotAccessControlled !@com.lorlevan.zas.annotation.AccessControls  !private * (@com.lorlevan.zas.annotation.AccessControls *..*+ && !@com.lorlevan.zas.annotation.NotAccessControlled *).* : @AccessControls(isInherited = true,value = {});
	
	
	// The body is empty, so all of this aspect's effect comes from the declarations above.
	@ZasInitializer
	protected AccessControlInjector() {
	}

}
