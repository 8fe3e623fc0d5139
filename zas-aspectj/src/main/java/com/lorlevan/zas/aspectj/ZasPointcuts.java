package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.AccessControls;
import com.lorlevan.zas.annotation.Forced;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.annotation.SuppressAjWarnings;

/**
 * The Zas point cuts. This Aspect groups point cuts that will be needed later
 * in the policy aspects.
 */
@Aspect
public final class ZasPointcuts {

    /**
     * Pointcut for execution of non-private methods annotated with a {@link AccessControlled}.
     *
     * @param accessControlled the annotation use to control access.
     */
    @Pointcut(value = "(execution(@com.lorlevan.zas.annotation.AccessControlled  !private * *..*(..)) && @annotation(accessControlled))",
            argNames = "accessControlled")
    public void accessToControlledMethods(final AccessControlled accessControlled) {

    }

    /**
     * Pointcut for execution of non-private methods annotated with a {@link AccessControls}.
     *
     * @param accessControls the annotation use to control access.
     */
    @Pointcut(value = "(execution(@com.lorlevan.zas.annotation.AccessControls  !private * *..*(..)) && @annotation(accessControls))",
            argNames = "accessControls")
    public void accessControlsInMethods(final AccessControls accessControls) {

    }

    /**
     * Pointcut for execution of non-private constructors annotated with a {@link AccessControlled}.
     *
     * @param accessControlled the annotation use to control access.
     */
    @Pointcut(value = "(execution(@com.lorlevan.zas.annotation.AccessControlled  !private *..new(..)) && @annotation(accessControlled))",
            argNames = "accessControlled")
    public void accessToControlledConstructors(final AccessControlled accessControlled) {

    }

    /**
     * Pointcut for execution of non-private constructors annotated with a {@link AccessControls}.
     *
     * @param accessControls the annotation use to control access.
     */
    @Pointcut(value = "(execution(@com.lorlevan.zas.annotation.AccessControls  !private *..new(..)) && @annotation(accessControls))",
            argNames = "accessControls")
    public void accessControlsInConstructors(final AccessControls accessControls) {

    }

    /**
     * Pointcut for set access to Fields annotated with a {@link AccessControlled}.
     *
     * @param accessControlled the annotation use to control access.
     */
    @Pointcut(value = "(set(@com.lorlevan.zas.annotation.AccessControlled * *) && @annotation(accessControlled))",
            argNames = "accessControlled")
    public void accessToControlledSets(final AccessControlled accessControlled) {

    }

    /**
     * Pointcut for set access to Fields annotated with a {@link AccessControls}.
     *
     * @param accessControls the annotation use to control access.
     */
    @Pointcut(value = "(set(@com.lorlevan.zas.annotation.AccessControls * *) && @annotation(accessControls))",
            argNames = "accessControls")
    public void accessControlsInSets(final AccessControls accessControls) {

    }

    /**
     * Pointcut for get access to Fields annotated with a {@link AccessControlled}.
     *
     * @param accessControlled the annotation use to control access.
     */
    @Pointcut(value = "(get(@com.lorlevan.zas.annotation.AccessControlled * *) && @annotation(accessControlled))",
            argNames = "accessControlled")
    public void accessToControlledGets(final AccessControlled accessControlled) {

    }

    /**
     * Pointcut for get access to Fields annotated with a {@link AccessControls}.
     *
     * @param accessControls the annotation use to control access.
     */
    @Pointcut(value = "(get(@com.lorlevan.zas.annotation.AccessControls * *) && @annotation(accessControls))",
            argNames = "accessControls")
    public void accessControlsInGets(final AccessControls accessControls) {

    }

    /**
     * Pointcut for execution of methods or constructors, and for get and set of fields, annotated with a
     * {@link AccessControlled}.
     *
     * @param accessControlled the annotation use to control access.
     */
    @Pointcut(value = "accessToControlledMethods ( accessControlled ) || accessToControlledConstructors ( accessControlled ) "
            + "|| accessToControlledSets ( accessControlled ) || accessToControlledGets ( accessControlled ) ",
            argNames = "accessControlled")
    public void accessToControlledObjects(final AccessControlled accessControlled) {
    }

    /**
     * Pointcut for execution of methods or constructors, and for get and set of fields, annotated with a
     * {@link AccessControls}.
     *
     * @param accessControls the annotation use to control access.
     */
    @Pointcut(value = "accessControlsInMethods ( accessControls ) || accessControlsInConstructors ( accessControls ) "
            + "|| accessControlsInSets ( accessControls ) || accessControlsInGets ( accessControls ) ",
            argNames = "accessControls")
    public void accessControlsInObjects(final AccessControls accessControls) {
    }

    /**
     * Pointcut for the join points of accessToControlledObjects that are also annotated with {@link Forced}.
     *
     * @param accessControlled the annotation used to control access.
     * @param forced           the Forced annotation of the join point.
     */
    @Pointcut(value = "accessToControlledObjects ( accessControlled ) && @ annotation ( forced ) ",
            argNames = "accessControlled,forced")
    public void forcedProtectedObjects(final AccessControlled accessControlled, final Forced forced) {
    }

    /**
     * Pointcut for join points in the control flow below executions of members of types annotated with
     * Privileged, or of methods and constructors annotated with Privileged.
     */
    @Pointcut(
            value = "(" +
                    "cflowbelow(execution(* (@com.lorlevan.zas.annotation.Privileged *..*).*(..)) ) " +
                    "|| " +
                    "(" +
                    "cflowbelow(execution((@com.lorlevan.zas.annotation.Privileged *..*).new(..)) ) " +
                    "|| " +
                    "(" +
                    "cflowbelow(execution(@com.lorlevan.zas.annotation.Privileged * *..*.*(..)) ) " +
                    "|| cflowbelow(execution(@com.lorlevan.zas.annotation.Privileged *..*.new(..)) ) " +
                    ")" +
                    ")" +
                    ")",
            argNames = "")
    public void privilegedAccess() {
    }

    /**
     * Executions of methods annotated with NotAccessControlled. Unlike accessToControlledMethods,
     * private methods are included, and no annotation value is bound.
     */
    @Pointcut(
            value = "execution(@com.lorlevan.zas.annotation.NotAccessControlled * *..*(..))",
            argNames = "")
    public void accessToNotControlledMethods() {
    }

    /**
     * Executions of constructors annotated with NotAccessControlled, private ones included.
     */
    @Pointcut(
            value = "execution(@com.lorlevan.zas.annotation.NotAccessControlled *..new(..))",
            argNames = "")
    public void accessToNotControlledConstructors() {
    }

    /**
     * Writes to fields annotated with NotAccessControlled.
     */
    @Pointcut(
            value = "set(@com.lorlevan.zas.annotation.NotAccessControlled * *)",
            argNames = "")
    public void accessToNotControlledSets() {
    }

    /**
     * Reads of fields annotated with NotAccessControlled.
     */
    @Pointcut(
            value = "get(@com.lorlevan.zas.annotation.NotAccessControlled * *)",
            argNames = "")
    public void accessToNotControlledGets() {
    }

    /**
     * Union of the four NotAccessControlled pointcuts above. The nested parentheses only group the
     * ORs; they do not change what matches.
     */
    @Pointcut(
            value = "(" +
                    "accessToNotControlledMethods() " +
                    "|| " +
                    "(" +
                    "accessToNotControlledConstructors() " +
                    "|| " +
                    "(" +
                    "accessToNotControlledSets() " +
                    "|| accessToNotControlledGets()" +
                    ")" +
                    ")" +
                    ")",
            argNames = "")
    public void notAccessControlledAccess() {
    }

    /**
     * Executions of methods and constructors annotated with Forced; suppresses the adviceDidNotMatch
     * warning.
     */
    @Pointcut(value = "execution(@com.lorlevan.zas.annotation.Forced * *..*(..)) || execution(@com.lorlevan.zas.annotation.Forced *..new(..))",
            argNames = "")
    @SuppressAjWarnings(value = "adviceDidNotMatch")
    public void forcedContext() {
    }

    /**
     * Join points within Access Controlled classes.
     *
     * @param accessControlled the AccessControlled annotation
     */
    @Pointcut(
            value = "(within((@com.lorlevan.zas.annotation.AccessControlled *)) && @this(accessControlled))",
            argNames = "accessControlled")
    public void accessControlledTypes(final AccessControlled accessControlled) {
    }

    /**
     * Join points within classes annotated with AccessControls.
     *
     * @param accessControls the AccessControls annotation
     */
    @Pointcut(
            value = "(within((@com.lorlevan.zas.annotation.AccessControls *)) && @this(accessControls))",
            argNames = "accessControls")
    public void accessControlsInTypes(final AccessControls accessControls) {
    }

    /**
     * Executions and field accesses whose member carries AccessControlled with isInherited = true, as
     * AccessControlInjector declares it. There is no non-private restriction and no binding, unlike
     * accessToControlledMethods. The field patterns require a declaring type.
     */
    @Pointcut(
            value = "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControlled(isInherited = true) * *..*(..)) " +
                    "|| " +
                    "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControlled(isInherited = true) *..*.new(..)) " +
                    "|| " +
                    "(" +
                    "get(@com.lorlevan.zas.annotation.AccessControlled(isInherited = true) * *..*.*) " +
                    "|| set(@com.lorlevan.zas.annotation.AccessControlled(isInherited = true) * *..*.*)" +
                    ")" +
                    ")" +
                    ")",
            argNames = "")
    public void accessControlledInheritedAccess() {
    }

    /**
     * Same shape as accessControlledInheritedAccess, but for members carrying AccessControls with
     * isInherited = true.
     */
    @Pointcut(
            value = "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControls(isInherited = true) * *..*(..)) " +
                    "|| " +
                    "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControls(isInherited = true) *..*.new(..)) " +
                    "|| " +
                    "(" +
                    "get(@com.lorlevan.zas.annotation.AccessControls(isInherited = true) * *..*.*) " +
                    "|| set(@com.lorlevan.zas.annotation.AccessControls(isInherited = true) * *..*.*)" +
                    ")" +
                    ")" +
                    ")",
            argNames = "")
    public void accessControlsInheritedAccess() {
    }

    /**
     * Members that carry both AccessControlled and NotAccessControlled. A list of annotation
     * patterns matches only when every listed annotation is present.
     */
    @Pointcut(
            value = "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControlled @com.lorlevan.zas.annotation.NotAccessControlled * *..*(..)) " +
                    "|| " +
                    "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControlled @com.lorlevan.zas.annotation.NotAccessControlled *..new(..)) " +
                    "|| " +
                    "(" +
                    "set(@com.lorlevan.zas.annotation.AccessControlled @com.lorlevan.zas.annotation.NotAccessControlled * *..*) " +
                    "|| get(@com.lorlevan.zas.annotation.AccessControlled @com.lorlevan.zas.annotation.NotAccessControlled * *..*)" +
                    ")" +
                    ")" +
                    ")",
            argNames = "")
    public void accessControlledAndNotAccessControlledJoinpoints() {
    }

    /**
     * Members that carry both AccessControls and AccessControlled.
     */
    @Pointcut(
            value = "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControls @com.lorlevan.zas.annotation.AccessControlled * *..*(..)) " +
                    "|| " +
                    "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControls @com.lorlevan.zas.annotation.AccessControlled *..new(..)) " +
                    "|| " +
                    "(" +
                    "set(@com.lorlevan.zas.annotation.AccessControls @com.lorlevan.zas.annotation.AccessControlled * *..*) " +
                    "|| get(@com.lorlevan.zas.annotation.AccessControls @com.lorlevan.zas.annotation.AccessControlled * *..*)" +
                    ")" +
                    ")" +
                    ")",
            argNames = "")
    public void accessControlsWithAccessControlled() {
    }

    /**
     * Join points lexically inside types annotated with both AccessControlled and
     * NotAccessControlled. The wildcard in @(...AccessControlled*) makes ajc look at the annotations
     * the type declares only: an exact name also matches the AccessControlled that a
     * NotAccessControlled subclass inherits.
     */
    @Pointcut(
            value = "within((@(com.lorlevan.zas.annotation.AccessControlled*) @com.lorlevan.zas.annotation.NotAccessControlled *))",
            argNames = "")
    public void accessControlledAndNotAccessControlledTypes() {
    }

    /**
     * Join points lexically inside types annotated with both AccessControls and
     * NotAccessControlled; declared annotations only, as above.
     */
    @Pointcut(
            value = "within((@(com.lorlevan.zas.annotation.AccessControls*) @com.lorlevan.zas.annotation.NotAccessControlled *))",
            argNames = "")
    public void accessControlsAndNotAccessControlledTypes() {
    }

    /**
     * Members annotated with AccessControlled(isInherited = true) whose join point is not lexically
     * within a type that itself carries AccessControlled.
     */
    @Pointcut(
            value = "(" +
                    "!within((@com.lorlevan.zas.annotation.AccessControlled *)) " +
                    "&& " +
                    "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControlled(isInherited = true) * *..*(..)) " +
                    "|| " +
                    "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControlled(isInherited = true) *..*.new(..)) " +
                    "|| " +
                    "(" +
                    "set(@com.lorlevan.zas.annotation.AccessControlled(isInherited = true) * *..*) " +
                    "|| get(@com.lorlevan.zas.annotation.AccessControlled(isInherited = true) * *..*)" +
                    ")" +
                    ")" +
                    ")" +
                    ")",
            argNames = "")
    public void accessControlledInheritedWithoutAccessControlledType() {
    }

    /**
     * Members annotated with AccessControls(isInherited = true) whose join point is not within a type
     * annotated with AccessControls; AccessControlled on the type is not checked here.
     */
    @Pointcut(
            value = "(" +
                    "!within((@com.lorlevan.zas.annotation.AccessControls *)) " +
                    "&& " +
                    "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControls(isInherited = true) * *..*(..)) " +
                    "|| " +
                    "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControls(isInherited = true) *..*.new(..)) " +
                    "|| " +
                    "(" +
                    "set(@com.lorlevan.zas.annotation.AccessControls(isInherited = true) * *..*) " +
                    "|| get(@com.lorlevan.zas.annotation.AccessControls(isInherited = true) * *..*)" +
                    ")" +
                    ")" +
                    ")" +
                    ")",
            argNames = "")
    public void accessControlsInheritedWithoutAccessControlledType() {
    }

    /**
     * Members carrying AccessControlPolicy but not AccessControlled. The "!@" negates only that
     * one annotation within the pattern.
     */
    @Pointcut(
            value = "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControlPolicy !@com.lorlevan.zas.annotation.AccessControlled * *..*.*(..)) " +
                    "|| " +
                    "(" +
                    "execution(@com.lorlevan.zas.annotation.AccessControlPolicy !@com.lorlevan.zas.annotation.AccessControlled *..*.new(..)) " +
                    "|| " +
                    "(" +
                    "set(@com.lorlevan.zas.annotation.AccessControlPolicy !@com.lorlevan.zas.annotation.AccessControlled * *..*) " +
                    "|| " +
                    "get(@com.lorlevan.zas.annotation.AccessControlPolicy !@com.lorlevan.zas.annotation.AccessControlled * *..*)" +
                    ")" +
                    ")" +
                    ")",
            argNames = "")
    public void accessControlPolicyWithNoAccessControlled() {
    }

}
