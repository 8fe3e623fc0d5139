package com.lorlevan.zas.aspectj.utils;

/**
 * Marks an aspect with the weavingContext() pointcut. The pointcut stands in BaseZas, since ajc
 * takes no pointcut in an interface.
 */
public interface IWeavingContextAspect {
}
