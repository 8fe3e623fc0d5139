package com.lorlevan.zas.aspectj.utils;

import org.aspectj.lang.annotation.Pointcut;

public interface IEnableAspect {
	/**
	 * Always true, so aspects using this pointcut stay active.
	 */
	@Pointcut("if(true)")
	void enabled();
}
