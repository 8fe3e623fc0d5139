/*
 * Fields for FieldTest: balance needs admin, and limit carries two requirements, admin and
 * auditor.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.AccessControls;

/**
 * Controlled fields.
 */
public class Purse {

	@AccessControlled("admin")
	public int balance;

	@AccessControls({ @AccessControlled("admin"), @AccessControlled("auditor") })
	public int limit;
}
