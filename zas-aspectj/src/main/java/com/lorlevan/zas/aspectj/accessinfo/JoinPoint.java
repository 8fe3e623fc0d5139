/*
 * Adapts a live AspectJ join point to IJoinPoint, passing arguments, this, target and kind
 * straight through to it. The signature, source location and static part are wrapped lazily on
 * first use and then reused, so repeated calls return the same wrapper objects. Equality and hash
 * both come from the AspectJ join point, and AOPMetaData relies on them for its own equals and
 * hashCode.
 */
package com.lorlevan.zas.aspectj.accessinfo;

import com.lorlevan.zas.api.IJoinPoint;
import com.lorlevan.zas.api.ISignature;
import com.lorlevan.zas.api.ISourceLocation;
import com.lorlevan.zas.api.JoinPointKind;

/**
 * AspectJ join point metadata
 *
 * @see org.aspectj.lang.JoinPoint
 */
public class JoinPoint implements IJoinPoint {

    private org.aspectj.lang.JoinPoint delegate;

    private IJoinPoint.IStaticPart staticPart;

    private ISignature signature;
    private ISourceLocation sourceLocation;

    /**
     * Constructs the {@link JoinPoint} with the specified AspectJ join point.
     *
     * @param jp the AspectJ join point.
     */
    public JoinPoint(final org.aspectj.lang.JoinPoint jp) {
        this.delegate = jp;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.lorlevan.zas.api.IJoinPoint#getArgs()
     */
    @Override
    public Object[] getArgs() {
        return delegate.getArgs();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.lorlevan.zas.api.IJoinPoint#getKind()
     */
    @Override
    public JoinPointKind getKind() {
        // Recomputed from AspectJ's kind string on every call.
        return JoinPointKind.fromDescription(delegate.getKind());
    }

    @Override
    public ISignature getSignature() {
        // Chooses the subclass by kind on the first call only. For a method-execution join point,
        // getKind().isMethod() holds, so callers can downcast the result to IMethodSignature and
        // reach getMethod.
        if (signature == null) {
            if (getKind().isMethod()) {
                signature = new com.lorlevan.zas.aspectj.accessinfo.MethodSignature((org.aspectj.lang.reflect.MethodSignature) delegate.getSignature());
            } else if (getKind().isConstructor()) {
                signature = new com.lorlevan.zas.aspectj.accessinfo.ConstructorSignature((org.aspectj.lang.reflect.ConstructorSignature) delegate.getSignature());
            } else if (getKind().isField()) {
                signature = new com.lorlevan.zas.aspectj.accessinfo.FieldSignature((org.aspectj.lang.reflect.FieldSignature) delegate.getSignature());
            } else {
                signature = new com.lorlevan.zas.aspectj.accessinfo.Signature(delegate.getSignature());
            }
        }
        return signature;
    }

    @Override
    public ISourceLocation getSourceLocation() {
        if (this.sourceLocation == null) {
            this.sourceLocation = new SourceLocation(delegate.getSourceLocation());
        }
        return this.sourceLocation;
    }

    public IJoinPoint.IStaticPart getStaticPart() {
        if (this.staticPart == null) {
            // Wraps the static part in EnclosingStaticPart rather than JoinPointStaticPart, so its
            // signature also gets the kind-specific subclass.
            this.staticPart = new EnclosingStaticPart(delegate.getStaticPart());
        }
        return this.staticPart;
    }

    public Object getTarget() {
        return delegate.getTarget();
    }

    /**
     * AspectJ returns null here when the join point runs in a static context, for example the
     * execution of a static method.
     */
    @Override
    public Object getThis() {
        return delegate.getThis();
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
        if (!(obj instanceof JoinPoint)) {
            return false;
        }
        JoinPoint other = (JoinPoint) obj;
        // Two wrappers are equal when their AspectJ join points are equal, which matches the
        // delegate-based hashCode below.
        return other.delegate.equals(this.delegate);
    }

    @Override
    public int hashCode() {
        return delegate == null ? 0 : delegate.hashCode();
    }
}
