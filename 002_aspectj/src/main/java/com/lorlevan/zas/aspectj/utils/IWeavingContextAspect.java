package com.lorlevan.zas.aspectj.utils;

import org.aspectj.lang.annotation.Pointcut;

public interface IWeavingContextAspect {
	/**
	 * The weaving scope is whatever AllNonePointcut.all() selects.
	 */
	@Pointcut("com.lorlevan.pointcuts.AllNonePointcut.all()")
	void weavingContext();
}
