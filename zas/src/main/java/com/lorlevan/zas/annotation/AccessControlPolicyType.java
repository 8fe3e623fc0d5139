package com.lorlevan.zas.annotation;

/**
 * Enumeration to choose:
 * <ul>
 * <li>CANNOT_OVERRIDE - the base package security policy cannot be overridden.</li>
 * <li>CAN_OVERRIDE - the security policy has the base application or the user can activate another security policy.</li>
 * <li>CAN_EXTEND - the security policy can be extended by an almost ancestor derived from scm. The base security policy
 * will still be used.</li>
 * </ul>
 * 
 */
public enum AccessControlPolicyType {
	/**
	 * CAN_EXTEND is the value an AccessControlPolicy annotation reports when none is given.
	 */
	CANNOT_OVERRIDE, CAN_OVERRIDE, CAN_EXTEND;
}
