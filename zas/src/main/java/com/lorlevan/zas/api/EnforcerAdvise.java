/*
 * Runtime marker annotation with no elements; without @Target, any declaration may carry it.
 */
package com.lorlevan.zas.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface EnforcerAdvise {

}
