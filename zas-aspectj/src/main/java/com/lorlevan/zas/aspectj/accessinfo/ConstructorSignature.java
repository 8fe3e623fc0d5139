/*
 * Presents an AspectJ constructor signature through IConstructorSignature by casting the delegate
 * inherited from Signature back to AspectJ's constructor signature type on each call and
 * forwarding the query to it.
 */
package com.lorlevan.zas.aspectj.accessinfo;

import com.lorlevan.zas.api.IConstructorSignature;

import java.lang.reflect.Constructor;

/**
 * AspectJ constructor signature metadata
 *
 * @see org.aspectj.lang.reflect.ConstructorSignature
 */
public class ConstructorSignature extends Signature implements IConstructorSignature {


    /**
     * The constructor-typed parameter keeps the casts below valid; JoinPoint and
     * EnclosingStaticPart build this class when the join point kind is a constructor.
     */
    public ConstructorSignature(final org.aspectj.lang.reflect.ConstructorSignature signatureValue) {
        super(signatureValue);
    }

    @Override
    public Constructor<?> getConstructor() {
        return ((org.aspectj.lang.reflect.ConstructorSignature) delegate).getConstructor();
    }

    public Class<?>[] getExceptionTypes() {
        return ((org.aspectj.lang.reflect.ConstructorSignature) delegate).getExceptionTypes();
    }

    public String[] getParameterNames() {
        return ((org.aspectj.lang.reflect.ConstructorSignature) delegate).getParameterNames();
    }

    public Class<?>[] getParameterTypes() {
        return ((org.aspectj.lang.reflect.ConstructorSignature) delegate).getParameterTypes();
    }
}
