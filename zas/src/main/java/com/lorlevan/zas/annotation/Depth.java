/*
 * Two-valued enum; AccessControlled.depth defaults to DEEP.
 */
package com.lorlevan.zas.annotation;

public enum Depth {
	DEEP, SHALLOW;
}
