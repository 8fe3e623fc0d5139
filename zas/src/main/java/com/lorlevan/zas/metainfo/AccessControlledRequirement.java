/*
 * Builds a requirement from an AccessControlled annotation, always for METHOD_EXECUTION join
 * points, with forced, access-control-inherited and invokers-inherited set to false and shallow
 * set to null. The trusted-class, invokers and invokers-inherited accessors throw
 * UnsupportedOperationException.
 */
package com.lorlevan.zas.metainfo;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.api.JoinPointKind;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class AccessControlledRequirement extends ZasBaseRequirement {

    public AccessControlledRequirement(AccessControlled accessControlled) {
        // Arrays.asList wraps the annotation's decider array in a fixed-size list, so adding to or
        // removing from getDeciderClasses() throws UnsupportedOperationException; replace the
        // whole list through setDeciderClasses instead.
        super(accessControlled.value(), accessControlled.unauthorizedAccessImplementorClass(),
                Arrays.asList(accessControlled.deciderClasses()), null, false, false,
                JoinPointKind.METHOD_EXECUTION, null, false, null);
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
    public boolean isInvokersInherited() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setInvokersInherited(boolean isInvokersInherited) {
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
    
}
