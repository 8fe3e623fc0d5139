/*
 * Gives IMethodSignature access to an AspectJ method signature by casting the delegate inherited
 * from Signature to AspectJ's method signature type and forwarding each query.
 */
package com.lorlevan.zas.aspectj.accessinfo;

import com.lorlevan.zas.api.IMethodSignature;

import java.lang.reflect.Method;

/**
 * AspectJ Method signature metadata
 *
 * @see org.aspectj.lang.reflect.MethodSignature
 */
public class MethodSignature extends Signature implements IMethodSignature {

    /**
     * The method-typed parameter keeps the casts below valid; JoinPoint and EnclosingStaticPart
     * build this class for method kinds.
     */
    public MethodSignature(final org.aspectj.lang.reflect.MethodSignature signatureValue) {
        super(signatureValue);
    }

    @Override
    public Method getMethod() {
        return ((org.aspectj.lang.reflect.MethodSignature) delegate).getMethod();
    }

    public Class<?> getReturnType() {
        return ((org.aspectj.lang.reflect.MethodSignature) delegate).getReturnType();
    }

    public Class<?>[] getExceptionTypes() {
        return ((org.aspectj.lang.reflect.MethodSignature) delegate).getExceptionTypes();
    }

    @Override
    public String[] getParameterNames() {
        return ((org.aspectj.lang.reflect.MethodSignature) delegate).getParameterNames();
    }

    @Override
    public Class<? extends Object>[] getParameterTypes() {
        return ((org.aspectj.lang.reflect.MethodSignature) delegate).getParameterTypes();
    }
}
