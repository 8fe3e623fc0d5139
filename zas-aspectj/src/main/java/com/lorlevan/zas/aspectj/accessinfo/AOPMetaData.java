package com.lorlevan.zas.aspectj.accessinfo;

import com.lorlevan.zas.api.IAOPMetaData;
import com.lorlevan.zas.api.IJoinPoint;
import com.lorlevan.zas.api.ISignature;
import com.lorlevan.zas.api.ISourceLocation;

/**
 * Representation of AspectJ metadata.
 *
 * @see org.aspectj.lang.JoinPoint
 * @see org.aspectj.lang.JoinPoint.StaticPart
 */
public class AOPMetaData implements IAOPMetaData {

    /**
     * Raw AspectJ objects, captured at construction. The wrappers below are built from them on
     * first use.
     */
    private org.aspectj.lang.JoinPoint joinPointValue;
    private org.aspectj.lang.reflect.SourceLocation sourceLocationValue;
    private org.aspectj.lang.Signature signatureValue;
    private org.aspectj.lang.JoinPoint.StaticPart enclosingStaticPartValue;

    /**
     * Each wrapper is null until its getter is first called.
     */
    private ISourceLocation sourceLocation;
    private ISignature signature;
    private IJoinPoint joinPoint;
    private IJoinPoint.IEnclosingStaticPart enclosingStaticPart;

    /**
     * Constructs a {@link AOPMetaData}.
     *
     * @param joinPoint           the associated join point.
     * @param enclosingStaticPart the associated join point static part.
     */
    private AOPMetaData(final org.aspectj.lang.JoinPoint joinPoint, final org.aspectj.lang.JoinPoint.StaticPart enclosingStaticPart) {
        this.joinPointValue = joinPoint;
        // Read eagerly, so a null joinPoint fails here at construction rather than in a later
        // getter.
        this.sourceLocationValue = joinPoint.getSourceLocation();
        this.signatureValue = joinPoint.getSignature();
        // Stored as given; not dereferenced until getEnclosingStaticPart.
        this.enclosingStaticPartValue = enclosingStaticPart;

    }

    /**
     * Creates a {@link AOPMetaData}.
     *
     * @param joinPoint           the associated join point.
     * @param enclosingStaticPart the associated join point static part.
     * @return the created {@link AOPMetaData}.
     */
    public static AOPMetaData create(final org.aspectj.lang.JoinPoint joinPoint, final org.aspectj.lang.JoinPoint.StaticPart enclosingStaticPart) {
        // This is the only way to construct an instance, because the constructor is private.
        return new AOPMetaData(joinPoint, enclosingStaticPart);
    }

    /**
     * Retrieves the associated join point.
     *
     * @return the associated join point.
     */
    @Override
    public IJoinPoint getJoinPoint() {
        if (this.joinPoint == null) {
            // Created once; later calls return the same wrapper.
            this.joinPoint = new JoinPoint(this.joinPointValue);
        }
        return this.joinPoint;
    }

    /**
     * Retrieves the associated signature.
     *
     * @return the associated signature.
     */
    @Override
    public ISignature getSignature() {
        if (this.signature == null) {
            // Always the base Signature wrapper, whatever the join point kind.
            // JoinPoint.getSignature instead picks a subtype.
            this.signature = new com.lorlevan.zas.aspectj.accessinfo.Signature(this.signatureValue);
        }
        return this.signature;
    }

    /**
     * Retrieves the associated source location.
     *
     * @return the associated source location.
     */
    public ISourceLocation getSourceLocation() {
        if (this.sourceLocation == null) {
            this.sourceLocation = new SourceLocation(this.sourceLocationValue);
        }
        return this.sourceLocation;
    }

    /**
     * Retrieves the associated join point enclosing static part.
     *
     * @return the associated join point enclosing static part.
     */
    @Override
    public IJoinPoint.IEnclosingStaticPart getEnclosingStaticPart() {
        if (this.enclosingStaticPart == null) {
            this.enclosingStaticPart = new EnclosingStaticPart(this.enclosingStaticPartValue);
        }
        return this.enclosingStaticPart;
    }

    /**
     * Hashcode method required by java.
     *
     * @return the joint point hashcode.
     */
    @Override
    public int hashCode() {
        // Delegates to the wrapped join point, matching equals.
        return getJoinPoint().hashCode();
    }

    /**
     * Equality based on the associated join point.
     *
     * @return <code>true</code> if both meta data represent the same join point; <code>false</code> otherwise.
     */
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof AOPMetaData)) {
            return false;
        }
        AOPMetaData other = (AOPMetaData) obj;
        // Equal when the wrapped join points are equal. The enclosing static part is not compared.
        if (other.getJoinPoint().equals(this.getJoinPoint())) {
            return true;
        } else {
            return false;
        }
    }
}
