package com.lorlevan.zas.aspectj.utils;

/**
 * Marks an aspect with the enabled() pointcut. The pointcut stands in BaseZas, since ajc takes no
 * pointcut in an interface.
 */
public interface IEnableAspect {
}
