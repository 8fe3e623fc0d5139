package com.lorlevan.zas.aspectj.decider;

import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.config.Configuration;
import com.lorlevan.zas.el.AccessControlEnforcer;

public abstract class BaseDecider<Subject> extends Decider<Subject> {

	/**
	 * 
	 * @return the shared configuration instance
	 * 
	 */
	public static Configuration getConfiguration() {
		return com.lorlevan.zas.config.Configuration.getInstance();
	}

	/**
	 * 
	 * @return the Access Control Enforcer to be used
	 * 
	 */
	public AccessControlEnforcer getAccessControlEnforcer() {
		return getConfiguration().getAccessControlEnforcer();
	}

}
