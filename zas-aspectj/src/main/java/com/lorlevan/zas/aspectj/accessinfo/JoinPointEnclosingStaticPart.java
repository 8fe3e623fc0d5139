/*
 * Adapts an AspectJ static part to IJoinPointEnclosingStaticPart, forwarding the kind and the
 * string forms to it and building the signature and source-location wrappers once, on first
 * request. Two instances are equal when their AspectJ static parts are equal, and the hash follows
 * the same part.
 */
package com.lorlevan.zas.aspectj.accessinfo;

import com.lorlevan.zas.api.IJoinPointEnclosingStaticPart;
import com.lorlevan.zas.api.ISignature;
import com.lorlevan.zas.api.ISourceLocation;
import com.lorlevan.zas.api.JoinPointKind;

/**
 * AspectJ join point enclosing static part metadata
 *
 * @see org.aspectj.lang.JoinPoint.StaticPart
 */
public class JoinPointEnclosingStaticPart implements IJoinPointEnclosingStaticPart {

    private org.aspectj.lang.JoinPoint.StaticPart delegate = null;

    private ISignature signature;
    private ISourceLocation sourceLocation;

    public JoinPointEnclosingStaticPart(final org.aspectj.lang.JoinPoint.StaticPart joinPointEnclosingStaticPart) {
        this.delegate = joinPointEnclosingStaticPart;
    }

    public JoinPointKind getKind() {
        return JoinPointKind.fromDescription(this.delegate.getKind());
    }

    public ISignature getSignature() {
        if (this.signature == null) {
            // Always wraps in the base Signature, whatever the kind, so unlike EnclosingStaticPart
            // the result cannot be downcast to a method, constructor or field signature.
            this.signature = new com.lorlevan.zas.aspectj.accessinfo.Signature(this.delegate.getSignature());
        }
        return this.signature;
    }

    public ISourceLocation getSourceLocation() {
        if (this.sourceLocation == null) {
            this.sourceLocation = new SourceLocation(this.delegate.getSourceLocation());
        }
        return this.sourceLocation;
    }

    public String toLongString() {
        return this.delegate.toLongString();
    }

    public String toShortString() {
        return this.delegate.toShortString();
    }

    @Override
    public String toString() {

        return this.delegate.toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof JoinPointEnclosingStaticPart)) {
            return false;
        }
        JoinPointEnclosingStaticPart other = (JoinPointEnclosingStaticPart) obj;
        return other.delegate.equals(this.delegate);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null delegate so hashing does not throw; otherwise it uses the static
        // part's own hash, consistent with equals.
        return this.delegate == null ? 0 : this.delegate.hashCode();
    }

}
