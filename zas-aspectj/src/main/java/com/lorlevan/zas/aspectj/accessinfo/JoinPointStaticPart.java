/*
 * Exposes an AspectJ static part as IJoinPoint.IStaticPart, forwarding the kind, signature, source
 * location and string forms to it. Equality and hashing follow the wrapped static part, so two
 * wrappers around the same part are equal.
 */
package com.lorlevan.zas.aspectj.accessinfo;

import com.lorlevan.zas.api.IJoinPoint;
import com.lorlevan.zas.api.ISignature;
import com.lorlevan.zas.api.ISourceLocation;
import com.lorlevan.zas.api.JoinPointKind;

/**
 * AspectJ join point static part metadata
 *
 * @see org.aspectj.lang.JoinPoint.StaticPart
 * @see IJoinPoint.IStaticPart
 */
public class JoinPointStaticPart implements IJoinPoint.IStaticPart {

    private org.aspectj.lang.JoinPoint.StaticPart delegate;

    private ISignature signature;
    private ISourceLocation sourceLocation;

    public JoinPointStaticPart(final org.aspectj.lang.JoinPoint.StaticPart delegate) {
        this.delegate = delegate;
    }

    public JoinPointKind getKind() {
        // Reads AspectJ's kind string and converts it on each call.
        return JoinPointKind.fromDescription(delegate.getKind());
    }

    public ISignature getSignature() {
        if (this.signature == null) {
            // Wraps in the base Signature for any kind, so the result cannot be downcast to
            // IMethodSignature even for a method join point; JoinPoint.getStaticPart uses
            // EnclosingStaticPart instead.
            this.signature = new com.lorlevan.zas.aspectj.accessinfo.Signature(delegate.getSignature());
        }
        return this.signature;
    }

    public ISourceLocation getSourceLocation() {
        if (this.sourceLocation == null) {
            return new SourceLocation(delegate.getSourceLocation());
        }
        return this.sourceLocation;
    }

    public String toLongString() {
        return delegate.toLongString();
    }

    public String toShortString() {
        return delegate.toShortString();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof JoinPointStaticPart)) {
            return false;
        }
        JoinPointStaticPart other = (JoinPointStaticPart) obj;
        return other.delegate.equals(this.delegate);
    }

    @Override
    public int hashCode() {
        return delegate == null ? 0 : delegate.hashCode();
    }
}
