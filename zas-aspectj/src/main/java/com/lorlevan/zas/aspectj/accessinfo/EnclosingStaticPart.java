/*
 * Wraps an AspectJ static part so access-control code reads its kind, signature and source
 * location through the zas API types. The signature and source-location wrappers are built on
 * first request and then kept, while the kind and the string forms are read from the AspectJ part
 * on each call.
 */
package com.lorlevan.zas.aspectj.accessinfo;

import com.lorlevan.zas.api.IJoinPoint;
import com.lorlevan.zas.api.ISignature;
import com.lorlevan.zas.api.ISourceLocation;
import com.lorlevan.zas.api.JoinPointKind;

/**
 * Wraps an AspectJ {@link org.aspectj.lang.JoinPoint.StaticPart} as an enclosing static part.
 */
public class EnclosingStaticPart implements IJoinPoint.IEnclosingStaticPart {

    private org.aspectj.lang.JoinPoint.StaticPart delegate = null;

    private ISourceLocation sourceLocation;
    private ISignature signature;

    /**
     * Creates a {@link EnclosingStaticPart} from the specified AspectJ static part.
     *
     * @param part the enclosing static part.
     */
    public EnclosingStaticPart(final org.aspectj.lang.JoinPoint.StaticPart part) {
        this.delegate = part;
    }

    @Override
    public JoinPointKind getKind() {
        // Converts AspectJ's kind string through JoinPointKind.fromDescription on every call; the
        // result is not cached.
        return JoinPointKind.fromDescription(delegate.getKind());
    }

    @Override
    public ISignature getSignature() {
        // The kind picks the wrapper: a method kind yields MethodSignature, a constructor kind
        // ConstructorSignature, a field kind FieldSignature, and any other kind the plain
        // Signature. Each cast assumes AspectJ supplies the signature type that matches its kind,
        // and throws ClassCastException otherwise.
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

    public ISourceLocation getSourceLocation() {
        if (this.sourceLocation == null) {
            this.sourceLocation = new SourceLocation(delegate.getSourceLocation());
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

}
