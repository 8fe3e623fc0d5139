package com.lorlevan.zas.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation that identifies initializer and bootstrap ZAS elements.
 * 
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.CONSTRUCTOR })
public @interface ZasInitializer {
}
