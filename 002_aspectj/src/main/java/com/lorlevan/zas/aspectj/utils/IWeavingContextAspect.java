package com.lorlevan.zas.aspectj.utils;

public interface IWeavingContextAspect {
	/**
	 * The weaving scope is whatever AllNonePointcut.all() selects. The pointcut itself stands in
	 * BaseZas, since ajc takes no pointcut in an interface.
	 */
	void weavingContext();
}
