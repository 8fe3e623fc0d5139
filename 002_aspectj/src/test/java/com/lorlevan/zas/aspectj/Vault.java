package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.AccessControls;

public class Vault {

	public Vault() {
	}

	@AccessControlled("admin | teller")
	public Vault(final String owner) {
	}

	@AccessControlled("admin | teller")
	public String pay() {
		return "paid";
	}

	@AccessControlled("true")
	public String open() {
		return "open";
	}

	@AccessControlled
	public String closed() {
		return "closed";
	}

	@AccessControlled("admin &")
	public String malformed() {
		return "malformed";
	}

	@AccessControls({ @AccessControlled("admin"), @AccessControlled("auditor") })
	public String audit() {
		return "audited";
	}
}
