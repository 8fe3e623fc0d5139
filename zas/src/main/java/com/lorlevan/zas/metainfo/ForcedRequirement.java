/*
 * Carries only the forced flag and a join point kind as a ZasBaseRequirement. Every other base
 * field is passed as null or false, and the base constructor replaces the null decider, trusted
 * and invoker values with empty collections. Accessors for mode, deciders, trusted classes,
 * access-control inheritance, invokers and shallow throw UnsupportedOperationException. isForced,
 * setForced and the join point kind, invokers-inherited and implementor-class accessors still
 * work.
 */
package com.lorlevan.zas.metainfo;

import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.api.JoinPointKind;

import java.util.List;
import java.util.Set;

public class ForcedRequirement extends ZasBaseRequirement {
    
    /**
     * isForced is the sixth base argument; access-control inheritance and invokers inheritance are
     * fixed to false and shallow to null.
     */
    public ForcedRequirement(boolean isForced, JoinPointKind joinPointKind) {
        super(null, null, null, null, false, isForced, joinPointKind, null, false, null);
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
    public boolean isAccessControlInherited() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAccessControlInherited(boolean isInherited) {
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
    public Boolean getIsShallow() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void setIsShallow(Boolean isShallow) {
        throw new UnsupportedOperationException();
    }

}
