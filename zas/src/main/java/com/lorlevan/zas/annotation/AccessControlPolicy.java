package com.lorlevan.zas.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Decides if the application can or cannot extend the application's security policy.
 * 
 */
@Retention(value = RetentionPolicy.RUNTIME)
public @interface AccessControlPolicy {

	/**
	 * An AccessControlPolicy annotation written without a value reports CAN_EXTEND.
	 */
	AccessControlPolicyType value() default AccessControlPolicyType.CAN_EXTEND;
}
