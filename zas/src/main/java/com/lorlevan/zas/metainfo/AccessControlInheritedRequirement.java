/*
 * Carries only the access-control-inherited flag and a join point kind as a ZasBaseRequirement.
 * The constructor fills every other base field with null or false, and the base constructor turns
 * those nulls into empty decider and trusted lists and an empty invoker set. Accessors for mode,
 * deciders, trusted classes, invokers, forced and shallow throw UnsupportedOperationException. The
 * flag, join point kind, invokers-inherited and implementor-class accessors are inherited and
 * still work.
 */
package com.lorlevan.zas.metainfo;

import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.api.JoinPointKind;

import java.util.List;
import java.util.Set;

public class AccessControlInheritedRequirement extends ZasBaseRequirement {

    /**
     * Only the fifth and seventh base arguments come from the caller; isForced and
     * isInvokersInherited are fixed to false and isShallow to null.
     */
    public AccessControlInheritedRequirement(boolean isAccessControlInherited, JoinPointKind joinPointKind) {
        super(null, null, null, null, isAccessControlInherited, false, joinPointKind, null, false, null);
    }

    @Override
    public String getAbstractAccessMode() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAbstractAccessMode(String abstractAccessMode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Class<? extends Decider>> getDeciderClasses() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDeciderClasses(List<Class<? extends Decider>> deciderClasses) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Class> getTrustedClasses() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTrustedClasses(List<Class> trustedClasses) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<String> getInvokers() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setInvokers(Set<String> setOfInvokers) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public boolean isForced() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setForced(boolean isForced) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Boolean getIsShallow() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void setIsShallow(Boolean isShallow) {
        throw new UnsupportedOperationException();
    }

}
