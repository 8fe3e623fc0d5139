package com.lorlevan.zas.metainfo;

import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.api.JoinPointKind;
import com.lorlevan.zas.api.UnauthorizedAccessImplementor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds every setting an access requirement can have: access mode, unauthorized-access implementor
 * class, decider and trusted classes, invokers, join point kind, and the inherited, forced and
 * shallow flags. Subclasses in this package call the full constructor with nulls and falses for
 * what they do not carry and override those accessors to throw UnsupportedOperationException. The
 * constructor replaces null collections with empty ones, but the setters store whatever they are
 * given. The getters hand out the stored collections themselves rather than copies.
 */
public class ZasBaseRequirement {
    
    /**
     * This is a compile-time constant, so it can serve as the SuppressWarnings value on the
     * constructor.
     */
    private static final String UNCHECKED_WARNING = "unchecked";
    private String abstractAccessMode;
    private Class<? extends UnauthorizedAccessImplementor> unauthorizedAccessImplementorClass;
    private List<Class<? extends Decider>> deciderClasses;
    /**
     * Elements are raw Class, unlike deciderClasses, so no element type is checked.
     */
    private List<Class> trustedClasses;
    private boolean isAccessControlInherited;
    private boolean isInvokersInherited;
    private boolean isForced;
    private JoinPointKind joinPointKind;
    private Set<String> invokers;
    /**
     * This is a Boolean rather than a boolean, so null is kept and reported as its own state,
     * distinct from false.
     */
    private Boolean isShallow;
    
    /**
     * Collections are stored by reference, not copied, so later changes the caller makes to a
     * passed list or set show up here. The argument order is mode, implementor, deciders, trusted,
     * access-control inherited, forced, kind, invokers, invokers inherited, shallow.
     */
    @SuppressWarnings(UNCHECKED_WARNING)
    public ZasBaseRequirement(String abstractAccessMode, Class<? extends UnauthorizedAccessImplementor> unauthorizedAccessImplementorClass, List<Class<? extends Decider>> deciderClasses, List<Class> trustedClasses, boolean isAccessControlInherited, boolean isForced, JoinPointKind joinPointKind, Set<String> invokers, boolean isInvokersInherited, Boolean isShallow) {
        this.abstractAccessMode = abstractAccessMode;
        this.unauthorizedAccessImplementorClass = unauthorizedAccessImplementorClass;
        // A null decider list becomes a new empty list, so a freshly built requirement returns a
        // non-null list from getDeciderClasses until setDeciderClasses stores null.
        this.deciderClasses = (deciderClasses == null) ? new ArrayList<Class<? extends Decider>>(0) : deciderClasses;
        this.trustedClasses = (trustedClasses == null) ? new ArrayList<Class>() : trustedClasses;
        this.isAccessControlInherited = isAccessControlInherited;
        this.isForced = isForced;
        this.joinPointKind = joinPointKind;
        // The same null-to-empty rule applies to invokers, using an empty HashSet; a non-null set
        // is stored as passed, whatever its implementation.
        this.invokers = (invokers == null) ? new HashSet<String>() : invokers;
        this.isInvokersInherited = isInvokersInherited;
        this.isShallow = isShallow;
    }

    /**
     * @return the abstractAccessMode
     */
    public String getAbstractAccessMode() {
        return this.abstractAccessMode;
    }

    /**
     * @param abstractAccessMode the abstractAccessMode to set
     */
    public void setAbstractAccessMode(String abstractAccessMode) {
        this.abstractAccessMode = abstractAccessMode;
    }

    /**
     * @return the deciderClasses
     */
    public List<Class<? extends Decider>> getDeciderClasses() {
        // Returns the stored list itself, so adding to it changes this requirement.
        return deciderClasses;
    }

    /**
     * @return the unauthorizedAccessImplementorClass
     */
    public Class<? extends UnauthorizedAccessImplementor> getUnauthorizedAccessImplementorClass() {
        return unauthorizedAccessImplementorClass;
    }

    /**
     * @param unauthorizedAccessImplementorClass the unauthorizedAccessImplementorClass to set
     */
    public void setUnauthorizedAccessImplementorClass(Class<? extends UnauthorizedAccessImplementor> unauthorizedAccessImplementorClass) {
        this.unauthorizedAccessImplementorClass = unauthorizedAccessImplementorClass;
    }

    /**
     * @param deciderClasses the deciderClasses to set
     */
    public void setDeciderClasses(List<Class<? extends Decider>> deciderClasses) {
        // There is no null check here, unlike in the constructor, so passing null makes later
        // getDeciderClasses calls return null.
        this.deciderClasses = deciderClasses;
    }

    public JoinPointKind getJoinPointKind() {
        return this.joinPointKind;
    }

    public void setJoinPointKind(JoinPointKind joinPointKind) {
        this.joinPointKind = joinPointKind;
    }

    /**
     * @return the trustedClasses
     */
    public List<Class> getTrustedClasses() {
        return trustedClasses;
    }

    /**
     * @param trustedClasses the trustedClasses to set
     */
    public void setTrustedClasses(List<Class> trustedClasses) {
        this.trustedClasses = trustedClasses;
    }

    /**
     * @return the isAccessControlInherited
     */
    public boolean isAccessControlInherited() {
        return isAccessControlInherited;
    }

    /**
     * @param isAccessControlInherited the isAccessControlInherited to set
     */
    public void setAccessControlInherited(boolean isAccessControlInherited) {
        this.isAccessControlInherited = isAccessControlInherited;
    }

    /**
     * @return the isForced
     */
    public boolean isForced() {
        return isForced;
    }

    /**
     * @param isForced the isForced to set
     */
    public void setForced(boolean isForced) {
        this.isForced = isForced;
    }

    /**
     * @return the invokers
     */
    public Set<String> getInvokers() {
        return invokers;
    }

    /**
     * @param invokers the invokers to set
     */
    public void setInvokers(Set<String> invokers) {
        this.invokers = invokers;
    }

    /**
     * @return the isInvokersInherited
     */
    public boolean isInvokersInherited() {
        return isInvokersInherited;
    }

    /**
     * @param isInvokersInherited the isInvokersInherited to set
     */
    public void setInvokersInherited(boolean isInvokersInherited) {
        this.isInvokersInherited = isInvokersInherited;
    }

    /**
     * @return the isShallow
     */
    public Boolean getIsShallow() {
        return isShallow;
    }

    /**
     * @param isShallow the isShallow to set
     */
    public void setIsShallow(Boolean isShallow) {
        this.isShallow = isShallow;
    }

    @Override
    public String toString() {
        // Reads every value through its getter except isShallow, so in a subclass that overrides
        // getAbstractAccessMode to throw, toString throws UnsupportedOperationException as well.
        return "<mode=" + getAbstractAccessMode() + ",decider=" + getDeciderClasses() + ",unauthorized implementor=" + getUnauthorizedAccessImplementorClass() + ",trusts=" + getTrustedClasses() + ",access-control-inherited=" + isAccessControlInherited() + ",forced=" + isForced() + ",invokers=" + getInvokers() + ",invokers-inherited=" + isInvokersInherited() + ",shallow=" + isShallow + ",kind=" + getJoinPointKind() + ">";
    }
    
}
