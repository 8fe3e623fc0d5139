/*
 * Stub: a small working replacement for the maker's com.lorlevan.pointcuts.AllNonePointcut, which
 * no registry serves. Only the member zAS names.
 */
package com.lorlevan.pointcuts;

import org.aspectj.lang.annotation.Pointcut;

public class AllNonePointcut {

	/**
	 * Selects every join point.
	 */
	@Pointcut("within(*..*) || !within(*..*)")
	public void all() {
	}
}
