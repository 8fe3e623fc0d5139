/*
 * Carries only a shallow setting and a join point kind as a ZasBaseRequirement, passing null or
 * false for every other base field. Accessors for mode, deciders, trusted classes, access-control
 * inheritance, invokers and forced throw UnsupportedOperationException. getIsShallow, setIsShallow
 * and the join point kind, invokers-inherited and implementor-class accessors are inherited and
 * work.
 */
package com.lorlevan.zas.metainfo;

import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.api.JoinPointKind;

import java.util.List;
import java.util.Set;

public class DepthRequirement extends ZasBaseRequirement {

    public static final String UNCHECKED = "unchecked";
    
    /**
     * isShallow is a Boolean stored as given, so null remains a third state distinct from true and
     * false; the base constructor still creates empty decider, trusted and invoker collections.
     */
    public DepthRequirement(JoinPointKind joinPointKind, Boolean isShallow) {
        super(null, null, null, null, false, false, joinPointKind, null, false, isShallow);
    }

    /**
     * The inherited toString starts by calling this getter, so toString on a DepthRequirement
     * throws UnsupportedOperationException too.
     */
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
    public boolean isForced() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void setForced(boolean isForced) {
        throw new UnsupportedOperationException();
    }
    
}
