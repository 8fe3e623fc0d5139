/*
 * Gives ExternalRequirementTest four admin-annotated members to replace from zas.xml; review and
 * brief both return Layers.Audit.inner, brief with shallow depth, so the file can be checked
 * against each.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.Depth;

/**
 * Members whose requirements src/test/resources/zas.xml replaces.
 */
public class Branch {

	@AccessControlled("admin")
	public String approve(final int amount) {
		return "approved " + amount;
	}

	@AccessControlled("admin")
	public String review(final String note) {
		return new Layers.Audit().inner();
	}

	@AccessControlled(value = "admin", depth = Depth.SHALLOW)
	public String brief() {
		return new Layers.Audit().inner();
	}

	@AccessControlled("admin")
	public String close() {
		return "closed";
	}
}
