package com.lorlevan.zas.aspectj.decider;

import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.api.IAOPMetaData;

/**
 * <h2><b> Descrição: </b></h2>
 * <ul>
 * Esta classe tem como propósito determinar se algum utlizador está loggado ou
 * não <br>
 * 
 * </ul>
 * 
 */
public class LoggedInDecider extends Decider<Object> {

	/**
	 * Access depends only on whether a subject exists; the access modes and AOP metadata are
	 * ignored.
	 */
	@Override
	protected boolean internalHasAccess(Object subject, String protectedObjectAbstractAccessModes, IAOPMetaData aopMetaData) {

		if (subject != null) {
			return true;
		} else {
			return false;
		}
	}

}
