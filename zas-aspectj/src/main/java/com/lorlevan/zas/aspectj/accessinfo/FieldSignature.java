/*
 * Exposes an AspectJ field signature through IFieldSignature, casting the inherited delegate to
 * AspectJ's field signature type for each lookup.
 */
package com.lorlevan.zas.aspectj.accessinfo;

import com.lorlevan.zas.api.IFieldSignature;

import java.lang.reflect.Field;

/**
 * AspectJ field signature metadata
 *
 * @see org.aspectj.lang.reflect.FieldSignature
 */
public class FieldSignature extends Signature implements IFieldSignature {

    /**
     * Built by JoinPoint and EnclosingStaticPart for field kinds, which keeps the casts in
     * getField and getFieldType valid.
     */
    public FieldSignature(final org.aspectj.lang.reflect.FieldSignature signatureValue) {
        super(signatureValue);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.lorlevan.zas.api.IFieldSignature#getField()
     */
    @Override
    public Field getField() {
        return ((org.aspectj.lang.reflect.FieldSignature) delegate).getField();
    }

    public Class<?> getFieldType() {
        return ((org.aspectj.lang.reflect.FieldSignature) delegate).getFieldType();
    }

}
