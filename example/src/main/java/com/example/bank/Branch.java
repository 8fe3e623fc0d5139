package com.example.bank;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.NotAccessControlled;

/**
 * Controlled as a whole: every member without an annotation of its own needs a manager.
 */
@AccessControlled("manager")
public class Branch {

	public String lock() {
		return "branch locked";
	}

	@NotAccessControlled
	public String address() {
		return "1 Main Street";
	}
}
