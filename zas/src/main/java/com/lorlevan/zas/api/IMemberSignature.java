package com.lorlevan.zas.api;

/**
 * mirrors {@link org.aspectj.lang.reflect.MemberSignature}
 * 
 * Signature for a member type
 */
public interface IMemberSignature extends ISignature {
}
