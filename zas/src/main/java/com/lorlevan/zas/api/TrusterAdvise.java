package com.lorlevan.zas.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Advice responsible to perform a save method to check if the access to the method continues.
 * 
 */
@Retention(value = RetentionPolicy.RUNTIME)
public @interface TrusterAdvise {
	
}
