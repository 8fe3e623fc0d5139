package com.lorlevan.zas.api;

import com.lorlevan.zas.exception.AccessControlException;
import com.lorlevan.zas.metainfo.ZasBaseRequirement;

/**
 * 
 * Defines a class where objects can be defined in order to implement a logic to execute when an access is denied.
 * This is limited to be only used in the annotations {@link AccessControlled @AccessControlled},
 * {@link AccessControls @AccessControls}, {@link AllowedInvokers @AllowedInvokers},
 * {@link AllowedInvokersInherited @AllowedInvokersInherited}, {@link AllowedGetters @AllowedGetters},
 * {@link AllowedGettersInherited @AllowedGettersInherited}, {@link AllowedSetters @AllowedSetters} and
 * {@link AllowedSettersInherited @AllowedSettersInherited}
 * 
 * 
 */
public class UnauthorizedAccessImplementor<Subject> {

    /**
     * Set by denyAccess just before it throws, so getException returns the most recent denial.
     */
    private AccessControlException exception;

    /**
     * Response to be returned before the object is denied access.
     */
    public Object doBeforeDenyAccess(final ZasBaseRequirement accessControlRequirement, final IAOPMetaData aopMetaData,
    		Subject currentSubject) {
    	return null;
    }

    /**
     * Response to be returned after the object is denied access.
     */
    public Object doAfterDenyAccess(ZasBaseRequirement accessControlRequirement, IAOPMetaData aopMetaData,
    		Subject currentSubject) {
    	return null;
    }

    /**
     * In this base class it never returns normally. The Object return type lets an override return
     * a result instead of throwing.
     */
    public Object denyAccess(final ZasBaseRequirement accessControlRequirement, final IAOPMetaData aopMetaData,
    		Subject currentSubject) {
        // The message is the signature's toString. A null signature causes a NullPointerException
        // here instead of the access exception.
        exception = new AccessControlException(aopMetaData.getSignature().toString());
        throw exception;
    }

    public AccessControlException getException() {
        return exception;
    }

    public void setException(final AccessControlException exception) {
        this.exception = exception;
    }

}
