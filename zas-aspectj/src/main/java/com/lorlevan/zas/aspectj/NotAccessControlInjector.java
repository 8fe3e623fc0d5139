/*
 * Adds NotAccessControlled at weave time to each constructor, method and field declared in a type
 * annotated NotAccessControlled or in any of its subtypes, but skips members that already carry
 * AccessControlled or NotAccessControlled.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.NotAccessControlled;
import com.lorlevan.zas.api.ZasInitializer;
import com.lorlevan.zas.aspectj.utils.BaseZas;

public aspect NotAccessControlInjector extends BaseZas {

	@ZasInitializer
	protected NotAccessControlInjector() {
	}

	/**
	 * The + matches subtypes, so constructors of subclasses of an annotated type are marked too.
	 */
	declare @constructor : !@com.lorlevan.zas.annotation.AccessControlled !@com.lorlevan.zas.annotation.NotAccessControlled (@com.lorlevan.zas.annotation.NotAccessControlled *..*.*+).new(..) : @NotAccessControlled;

	declare @method : !@com.lorlevan.zas.annotation.AccessControlled !@com.lorlevan.zas.annotation.NotAccessControlled * (@com.lorlevan.zas.annotation.NotAccessControlled *..*+).*(..) : @NotAccessControlled;

	// A field explicitly marked AccessControlled keeps that marking, because the type-level
	// default reaches only fields that carry neither annotation.
	declare @field : !@com.lorlevan.zas.annotation.AccessControlled !@com.lorlevan.zas.annotation.NotAccessControlled * (@com.lorlevan.zas.annotation.NotAccessControlled *..*+).* : @NotAccessControlled;
}
