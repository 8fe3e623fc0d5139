package com.lorlevan.zas.aspectj.utils;

public interface IEnableAspect {
	/**
	 * Always true, so aspects using this pointcut stay active. The pointcut itself stands in
	 * BaseZas, since ajc takes no pointcut in an interface.
	 */
	void enabled();
}
