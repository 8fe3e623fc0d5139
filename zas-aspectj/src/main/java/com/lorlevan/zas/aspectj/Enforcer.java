/*
 * Enforces access control as an abstract AspectJ aspect. Before advice on members carrying
 * AccessControlled or AccessControls picks the annotation that governs the member: its own or, for
 * inherited access, the declaring type's. checkAuthorization then requires every decider to accept
 * currentSubject() and hands any refusal to a cached UnauthorizedAccessImplementor. A separate
 * before/after pair registers forced join points in SharedSecurityContext for the duration of the
 * join point. checkAuthorization consults that registration, so forced join points are checked
 * even when the trust, allowed-invoker or shallow shortcuts would skip them.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.AccessControls;
import com.lorlevan.zas.api.Decider;
import com.lorlevan.zas.api.EnforcerAdvise;
import com.lorlevan.zas.api.IAOPMetaData;
import com.lorlevan.zas.api.IJoinPoint;
import com.lorlevan.zas.api.UnauthorizedAccessImplementor;
import com.lorlevan.zas.api.ZasInitializer;
import com.lorlevan.zas.aspectj.accessinfo.AOPMetaData;
import com.lorlevan.zas.aspectj.utils.BaseZas;
import com.lorlevan.zas.aspectj.utils.ReflectionUtils;
import com.lorlevan.zas.aspectj.utils.ZasUtils;
import com.lorlevan.zas.config.Configuration;
import com.lorlevan.zas.exception.AccessControlException;
import com.lorlevan.zas.exception.NoAccessControlInheritedAllowedException;
import com.lorlevan.zas.metainfo.AccessControlInheritedRequirement;
import com.lorlevan.zas.metainfo.AccessControlledRequirement;
import com.lorlevan.zas.metainfo.ForcedRequirement;
import com.lorlevan.zas.metainfo.ZasBaseRequirement;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.SuppressAjWarnings;

/**
 * Generic aspect to enforce security.
 * 
 * @param <S>
 *            the type of the security subjects/principals
 */
@SuppressAjWarnings("adviceDidNotMatch")
public abstract aspect Enforcer<S> extends BaseZas<S> {

	// Holds one implementor instance per implementor class for this aspect instance; it is filled
	// lazily by getOrRegisterUnauthorizedAccessImplementor and reused by every later denial.
	private Map<Class<? extends UnauthorizedAccessImplementor>, UnauthorizedAccessImplementor> unauthorizedAccessImplementorClassInstancesMap = new Hashtable<Class<? extends UnauthorizedAccessImplementor>, UnauthorizedAccessImplementor>();

	/**
	 * Used by zAS to instantiate the aspect.
	 */
	@ZasInitializer
	protected Enforcer() {
		super();
	}

	// Runs before each forced join point while the forced flag is on. checkAuthorization asks
	// SharedSecurityContext.isForced about the same join point, so registration here disables its
	// shortcuts.
	@EnforcerAdvise
	@SuppressAjWarnings("adviceDidNotMatch")
	before() : (enabled() && (com.lorlevan.zas.aspectj.ZasPointcuts.forcedContext() && (weavingContext() && if(forcedBeforeCondition())))) {
		final JoinPoint aspectJoinPoint = thisJoinPoint;
		IJoinPoint joinPoint = new com.lorlevan.zas.aspectj.accessinfo.JoinPoint(aspectJoinPoint);
		// With file reading enabled, an external requirement stored under the signature's fully
		// qualified name replaces ForcedRequirement(true, kind), so isForced can come out false
		// and registration be skipped.
		ZasBaseRequirement forcedRequirement = buildForcedRequirement(joinPoint, true);

		if (forcedRequirement.isForced()) {
			SharedSecurityContext.registerForcedJoinPoint(joinPoint);
		}
	}

	// Inherited-access case: the pointcut binds both the type-level and the member-level
	// AccessControlled annotation and excludes privileged access.
	@EnforcerAdvise
	@SuppressAjWarnings("adviceDidNotMatch")
	before(AccessControlled accessControlledOnType, AccessControlled accessControlledOnObject) : (enabled() && (com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledTypes(accessControlledOnType) && (com.lorlevan.zas.aspectj.ZasPointcuts.accessToControlledObjects(accessControlledOnObject) && (!com.lorlevan.zas.aspectj.ZasPointcuts.privilegedAccess() && (com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledInheritedAccess() && weavingContext()))))) {
		final JoinPoint aspectJoinPoint = thisJoinPoint;
		final JoinPoint.StaticPart enclosingStaticPart = thisEnclosingJoinPointStaticPart;
		IJoinPoint joinPoint = new com.lorlevan.zas.aspectj.accessinfo.JoinPoint(aspectJoinPoint);
		// The true flag can be overridden by an external requirement; if isAccessControlInherited
		// comes back false, the member's own annotation is used and the type's ignored.
		ZasBaseRequirement accessControlInheritedRequirement = buildAccessControlInheritedRequirement(joinPoint, true);
		AccessControlled accessControlled = getAccessControlledAnnotationInObjectOrType(accessControlInheritedRequirement.isAccessControlInherited(), accessControlledOnObject, accessControlledOnType, joinPoint);

		checkAuthorization(AOPMetaData.create(aspectJoinPoint, enclosingStaticPart), accessControlled);
	}

	@EnforcerAdvise
	@SuppressAjWarnings("adviceDidNotMatch")
	before(AccessControls accessControlsOnType, AccessControls accessControlsOnObject) : (enabled() && (com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsInTypes(accessControlsOnType) && (com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsInObjects(accessControlsOnObject) && (!com.lorlevan.zas.aspectj.ZasPointcuts.privilegedAccess() && (com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsInheritedAccess() && weavingContext()))))) {
		final JoinPoint aspectJoinPoint = thisJoinPoint;
		final JoinPoint.StaticPart enclosingStaticPart = thisEnclosingJoinPointStaticPart;
		IJoinPoint joinPoint = new com.lorlevan.zas.aspectj.accessinfo.JoinPoint(aspectJoinPoint);
		ZasBaseRequirement accessControlInheritedRequirement = buildAccessControlInheritedRequirement(joinPoint, true);
		AccessControls accessControls = getAccessControlsAnnotationInObjectOrType(accessControlInheritedRequirement.isAccessControlInherited(), accessControlsOnObject, accessControlsOnType, joinPoint);

		checkAuthorization(AOPMetaData.create(aspectJoinPoint, enclosingStaticPart), accessControls);
	}

	// Non-inherited case: no type annotation is bound, so null is passed. If an external
	// requirement turns inheritance on, the type annotation is then looked up reflectively
	// instead.
	@EnforcerAdvise
	@SuppressAjWarnings("adviceDidNotMatch")
	before(final AccessControlled accessControlledOnObject) : (enabled() && (com.lorlevan.zas.aspectj.ZasPointcuts.accessToControlledObjects(accessControlledOnObject) && (!com.lorlevan.zas.aspectj.ZasPointcuts.privilegedAccess() && (!com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledInheritedAccess() && weavingContext())))) {
		final JoinPoint aspectJoinPoint = thisJoinPoint;
		final JoinPoint.StaticPart enclosingStaticPart = thisEnclosingJoinPointStaticPart;
		IJoinPoint joinPoint = new com.lorlevan.zas.aspectj.accessinfo.JoinPoint(aspectJoinPoint);
		ZasBaseRequirement accessControlInheritedRequirement = buildAccessControlInheritedRequirement(joinPoint, false);
		AccessControlled accessControlled = getAccessControlledAnnotationInObjectOrType(accessControlInheritedRequirement.isAccessControlInherited(), accessControlledOnObject, null, joinPoint);

		checkAuthorization(AOPMetaData.create(aspectJoinPoint, enclosingStaticPart), accessControlled);
	}

	@EnforcerAdvise
	@SuppressAjWarnings("adviceDidNotMatch")
	before(final AccessControls accessControlsOnObject) : (enabled() && (com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsInObjects(accessControlsOnObject) && (!com.lorlevan.zas.aspectj.ZasPointcuts.privilegedAccess() && (!com.lorlevan.zas.aspectj.ZasPointcuts.accessControlsInheritedAccess() && weavingContext())))) {
		final JoinPoint aspectJoinPoint = thisJoinPoint;
		final JoinPoint.StaticPart enclosingStaticPart = thisEnclosingJoinPointStaticPart;
		IJoinPoint joinPoint = new com.lorlevan.zas.aspectj.accessinfo.JoinPoint(aspectJoinPoint);
		ZasBaseRequirement accessControlInheritedRequirement = buildAccessControlInheritedRequirement(joinPoint, false);
		AccessControls accessControls = getAccessControlsAnnotationInObjectOrType(accessControlInheritedRequirement.isAccessControlInherited(), accessControlsOnObject, null, joinPoint);

		checkAuthorization(AOPMetaData.create(aspectJoinPoint, enclosingStaticPart), accessControls);
	}

	// Plain after advice runs on both normal and exceptional completion, so a registered forced
	// join point is unregistered even when it throws. The requirement is rebuilt rather than
	// remembered and matches the before advice while configuration is unchanged.
	@EnforcerAdvise
	@SuppressAjWarnings("adviceDidNotMatch")
	after() : (enabled() && (com.lorlevan.zas.aspectj.ZasPointcuts.forcedContext() && (weavingContext() && if(forcedAfterCondition())))) {
		final JoinPoint aspectJoinPoint = thisJoinPoint;
		IJoinPoint joinPoint = new com.lorlevan.zas.aspectj.accessinfo.JoinPoint(aspectJoinPoint);
		ZasBaseRequirement forcedRequirement = buildForcedRequirement(joinPoint, true);

		if (forcedRequirement.isForced())
			SharedSecurityContext.unregisterForcedJoinPoint(joinPoint);

	}

	/**
	 * The currently authenticated subject in the system, ie, the subject on
	 * whose behalf the current computation is running.
	 * 
	 * @return the current subject
	 */
	public abstract S currentSubject();

	// Decider class used for any requirement that lists no decider classes of its own.
	public abstract Class<? extends Decider<? extends Object>> defaultDeciderClass();

	// Instantiates the classes in order, creating new instances on every authorization check, so
	// decider instance fields do not carry over between checks. An InstantiationException is
	// printed to stderr and becomes AccessControlException. Other reflective exceptions propagate
	// to checkAuthorization, which wraps them. Each class either yields an instance or aborts the
	// build, so the result matches the input size.
	private List<Decider<S>> buildDeciders(List<Class<? extends Decider>> deciderClasses) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		List<Decider<S>> result = new ArrayList<Decider<S>>(deciderClasses.size());

		for (Class<? extends Decider> deciderClass : deciderClasses) {
			try {
				@SuppressWarnings("unchecked")
				Decider<S> decider = (Decider<S>) instantiateDeciderClass(deciderClass);

				result.add(decider);
			}
			catch (InstantiationException e) {
				System.err.println(e + ". It was not possible to instantiate the decider class " + deciderClass.getSimpleName());
				throw new AccessControlException("It was not possible to instantiate the decider class " + deciderClass.getName() + ": " + e);
			}
		}

		return result;
	}

	// Non-static member classes need an enclosing instance, so the enclosing class is built
	// recursively, at any nesting depth, and passed to the decider's public constructor taking it.
	// Example: a non-static Outer.Inner is built as new Outer(), then Inner(outer). Every other
	// class needs an accessible no-argument constructor.
	private Object instantiateDeciderClass(Class<? extends Decider> deciderClass) throws InstantiationException, IllegalAccessException, SecurityException, NoSuchMethodException, IllegalArgumentException, InvocationTargetException {
		if (deciderClass.isMemberClass() && !Modifier.isStatic(deciderClass.getModifiers())) {
			// inner (non-static) deciders need an instance of their enclosing class
			Class enclosingClass = deciderClass.getEnclosingClass();
			Object instance = instantiateDeciderClass(enclosingClass);
			Constructor<?> constructor = deciderClass.getConstructor(enclosingClass);

			return constructor.newInstance(instance);
		}
		else {
			return deciderClass.newInstance();
		}
	}

	// Unless the join point is forced, returns at once on a true trust or allowed-invoker result
	// for the signature, or on a request for shallow verification. Otherwise, every annotation
	// found across the member's hierarchy becomes a requirement whose deciders must all return
	// true.
	private void checkAuthorization(IAOPMetaData aopMetaData, final AccessControlled accessControlled) {
		IJoinPoint joinPoint = aopMetaData.getJoinPoint();
		// A forced join point is never shallow, and the same isForced test below also overrides
		// the trust and allowed-invoker results.
		boolean isShallow = !SharedSecurityContext.isForced(joinPoint) && SharedSecurityContext.shouldBeShallowlyVerified();
		boolean isTrustable = SharedSecurityContext.isTrustResultTrueForJoinPointSignature(joinPoint.getSignature());
		boolean isAllowedInvoker = SharedSecurityContext.isAllowedInvokerResultTrueForJoinPointSignature(joinPoint.getSignature());

		if (!SharedSecurityContext.isForced(joinPoint) && (isTrustable || isAllowedInvoker || isShallow))
			return;

		try {
			S subject = currentSubject();
			List<AccessControlled> decisionMetaInfo = getDecisionMetaInfos(joinPoint);
			// Null is what getDecisionMetaInfos returns for join points other than methods,
			// constructors and fields; then only the annotation bound by the advice is checked.
			if (decisionMetaInfo == null) {
				decisionMetaInfo = new ArrayList<AccessControlled>(1);
				decisionMetaInfo.add(accessControlled);
			}

			for (AccessControlled ac : decisionMetaInfo) {
				// Null entries are skipped, so a list holding only nulls lets the call proceed
				// without any decider.
				if (ac != null) {
					ZasBaseRequirement accessControlRequirement = buildAccessControlRequirement(joinPoint, ac);

					// A fresh list is filled instead of modifying the requirement's, so the
					// default is never stored back. Example: no listed deciders gives
					// [defaultDeciderClass()]; two listed gives exactly those two.
					int deciderClassesSize = accessControlRequirement.getDeciderClasses().size();
					List<Class<? extends Decider>> deciderClasses = new ArrayList<Class<? extends Decider>>(deciderClassesSize);

					if (deciderClassesSize == 0) {
						deciderClasses.add(defaultDeciderClass());
					}
					else {
						deciderClasses.addAll(accessControlRequirement.getDeciderClasses());
					}

					List<Decider<S>> deciders = buildDeciders(deciderClasses);

					if (!deciders.isEmpty()) {
						for (Decider<S> decider : deciders) {
							// Each decider is asked with the requirement's abstract access mode
							// and the join point metadata.
							boolean checkAccess = decider.checkAccess(subject, accessControlRequirement.getAbstractAccessMode(), aopMetaData);
							if (!checkAccess) {
								// The loop continues past denyAccess only if the implementor
								// returns without throwing; then the remaining deciders and
								// annotations are still evaluated.
								denyAccess(accessControlRequirement, aopMetaData);
							}
						}
					}
					else {
						denyAccessBecauseOfEmptyDeciders(aopMetaData);
					}
				}

			}
		}
		// TODO : say why we don't rethrow Exceptions
		catch (AccessControlException e) {
			// Denials and other runtime exceptions from deciders or implementors propagate with
			// their original type.
			throw e;
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			// Only checked exceptions reach here, such as reflective failures during metadata
			// lookup or decider construction. They become an AccessControlException naming the
			// signature, so the join point does not proceed.
			e.printStackTrace();
			throw new AccessControlException("Access could not be decided for " + aopMetaData.getSignature().toString() + ": " + e);
		}
	}

	// Same procedure as the AccessControlled overload, but the annotations come directly from the
	// bound value with no hierarchy lookup; an empty value array means no decider runs and the
	// call proceeds.
	private void checkAuthorization(IAOPMetaData aopMetaData, AccessControls accessControls) {
		IJoinPoint joinPoint = aopMetaData.getJoinPoint();
		boolean isShallow = !SharedSecurityContext.isForced(joinPoint) && SharedSecurityContext.shouldBeShallowlyVerified();
		boolean isTrustable = SharedSecurityContext.isTrustResultTrueForJoinPointSignature(joinPoint.getSignature());
		boolean isAllowedInvoker = SharedSecurityContext.isAllowedInvokerResultTrueForJoinPointSignature(joinPoint.getSignature());

		if (!SharedSecurityContext.isForced(joinPoint) && (isTrustable || isAllowedInvoker || isShallow)) {
			return;
		}
		try {
			S subject = currentSubject();
			for (AccessControlled ac : accessControls.value()) {
				if (ac != null) {
					ZasBaseRequirement accessControlRequirement = buildAccessControlRequirement(joinPoint, ac);

					int deciderClassesSize = accessControlRequirement.getDeciderClasses().size();
					List<Class<? extends Decider>> deciderClasses = new ArrayList<Class<? extends Decider>>(deciderClassesSize);

					if (deciderClassesSize == 0) {
						deciderClasses.add(defaultDeciderClass());
					}
					else {
						deciderClasses.addAll(accessControlRequirement.getDeciderClasses());
					}

					List<Decider<S>> deciders = buildDeciders(deciderClasses);

					if (!deciders.isEmpty()) {
						for (Decider<S> decider : deciders) {
							boolean checkAccess = decider.checkAccess(subject, accessControlRequirement.getAbstractAccessMode(), aopMetaData);
							if (!checkAccess) {
								denyAccess(accessControlRequirement, aopMetaData);
							}
						}
					}
					else {
						denyAccessBecauseOfEmptyDeciders(aopMetaData);
					}
				}

			}
		}
		// TODO : say why we don't rethrow Exceptions
		catch (AccessControlException e) {
			throw e;
		}
		catch (RuntimeException e) {
			throw e;
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new AccessControlException("Access could not be decided for " + aopMetaData.getSignature().toString() + ": " + e);
		}
	}

	// Runs a refusal through the requirement's implementor: doBeforeDenyAccess, then denyAccess,
	// with doAfterDenyAccess in a finally block so the after hook runs whether denyAccess returns
	// or throws. Failing to instantiate the implementor still ends in AccessControlException.
	private void denyAccess(ZasBaseRequirement accessControlRequirement, IAOPMetaData aopMetaData) {
		try {
			UnauthorizedAccessImplementor unauthorizedAccessImplementor = getOrRegisterUnauthorizedAccessImplementor(accessControlRequirement.getUnauthorizedAccessImplementorClass());

			// This sits outside the inner try, so if it throws, neither denyAccess nor
			// doAfterDenyAccess runs.
			unauthorizedAccessImplementor.doBeforeDenyAccess(accessControlRequirement, aopMetaData, currentSubject());
			try {
				unauthorizedAccessImplementor.denyAccess(accessControlRequirement, aopMetaData, currentSubject());
			}
			catch (RuntimeException e) {
				throw e;
			}
			finally {
				unauthorizedAccessImplementor.doAfterDenyAccess(accessControlRequirement, aopMetaData, currentSubject());
			}

		}
		catch (InstantiationException e) {
			e.printStackTrace();
			throw new AccessControlException("Access denied " + aopMetaData.getSignature().toString() + ": " + e);
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new AccessControlException("Access denied " + aopMetaData.getSignature().toString() + ": " + e);
		}
	}

	// Creates the instance with the class's no-argument constructor on first use; later denials
	// with the same class get that same object.
	private UnauthorizedAccessImplementor getOrRegisterUnauthorizedAccessImplementor(Class<? extends UnauthorizedAccessImplementor> unauthorizedAccessImplementorClass) throws InstantiationException, IllegalAccessException {
		if (unauthorizedAccessImplementorClassInstancesMap.get(unauthorizedAccessImplementorClass) == null) {
			unauthorizedAccessImplementorClassInstancesMap.put(unauthorizedAccessImplementorClass, unauthorizedAccessImplementorClass.newInstance());
		}
		return unauthorizedAccessImplementorClassInstancesMap.get(unauthorizedAccessImplementorClass);
	}

	// Always throws, so the caller's loop ends here.
	private void denyAccessBecauseOfEmptyDeciders(IAOPMetaData aopMetaData) {
		throw new AccessControlException("Deciders were empty " + aopMetaData.getSignature().toString());
	}

	/**
	 * Collects the access control annotations that apply to the method,
	 * constructor or field of the given join point.
	 * 
	 * @return the annotations found, or null for other join point kinds
	 */
	private List<AccessControlled> getDecisionMetaInfos(IJoinPoint joinPoint) throws SecurityException, NoSuchMethodException, ClassNotFoundException, NoSuchFieldException {
		List<AccessControlled> accessControlledAnnotationsList = null;
		// Methods and constructors collect annotations from the equivalents ReflectionUtils finds
		// across the type hierarchy; a field contributes only its own.
		if (joinPoint.getKind().isMethod()) {
			final Method method = ReflectionUtils.getMethodFrom(joinPoint);

			accessControlledAnnotationsList = ZasUtils.buildDecisionMetaInfoForMethods(ReflectionUtils.getEquivalentMethodsInTheHierarchy(method));
		}
		else if (joinPoint.getKind().isConstructor()) {
			final Constructor<?> constructor = ReflectionUtils.getConstructorFrom(joinPoint);

			accessControlledAnnotationsList = ZasUtils.buildDecisionMetaInfoForConstructors(ReflectionUtils.getEquivalentConstructorsInTheHierarchy(constructor));
		}
		else if (joinPoint.getKind().isField()) {
			final Field field = ReflectionUtils.getFieldFrom(joinPoint);

			accessControlledAnnotationsList = ZasUtils.buildDecisionMetaInfoForField(field);
		}
		return accessControlledAnnotationsList;
	}

	// An external requirement for the signature's fully qualified name wins when file reading is
	// on; otherwise the annotation is wrapped. The forced and inherited builders use the same key,
	// so one external entry answers all three for a signature.
	private ZasBaseRequirement buildAccessControlRequirement(IJoinPoint joinPoint, AccessControlled accessControlled) {
		if (Configuration.getAccessRequirementSpecificationMode().isFileReadingEnabled()) {
			ZasBaseRequirement externalRequirement = getExternalRequirement(joinPoint.getSignature().getFullyQualifiedName());

			if (externalRequirement != null) {
				return externalRequirement;
			}
		}

		return new AccessControlledRequirement(accessControlled);
	}

	private ZasBaseRequirement buildForcedRequirement(IJoinPoint joinPoint, boolean isForced) {
		if (Configuration.getAccessRequirementSpecificationMode().isFileReadingEnabled()) {
			ZasBaseRequirement externalRequirement = getExternalRequirement(joinPoint.getSignature().getFullyQualifiedName());

			if (externalRequirement != null) {
				return externalRequirement;
			}
		}

		return new ForcedRequirement(isForced, joinPoint.getKind());
	}

	// The fallback carries the advice's flag: true for the inherited-access pointcuts, false
	// otherwise.
	private ZasBaseRequirement buildAccessControlInheritedRequirement(IJoinPoint joinPoint, boolean isAccessControlInherited) {
		if (Configuration.getAccessRequirementSpecificationMode().isFileReadingEnabled()) {
			ZasBaseRequirement externalRequirement = getExternalRequirement(joinPoint.getSignature().getFullyQualifiedName());

			if (externalRequirement != null) {
				return externalRequirement;
			}
		}

		return new AccessControlInheritedRequirement(isAccessControlInherited, joinPoint.getKind());
	}

	// Without inheritance, returns the member's annotation. Otherwise, the type annotation comes
	// from the binding or from the declaring type, and its absence raises
	// NoAccessControlInheritedAllowedException. The member still wins when its value is not
	// AccessControlled.FALSE or it lists a decider class. Example: value FALSE with no deciders
	// yields the type's annotation.
	private AccessControlled getAccessControlledAnnotationInObjectOrType(boolean shouldCheckOnType, AccessControlled accessControlledOnObject, AccessControlled accessControlledOnType, IJoinPoint joinPoint) {
		if (!shouldCheckOnType) {
			return accessControlledOnObject;
		}

		AccessControlled accessControlledOnTypeAux = accessControlledOnType != null ? accessControlledOnType : (AccessControlled) ReflectionUtils.getAnnotation(joinPoint.getSignature().getDeclaringType(), AccessControlled.class);

		if (accessControlledOnTypeAux == null) {
			throw new NoAccessControlInheritedAllowedException(joinPoint.getSignature().toString());
		}

		if (!accessControlledOnObject.value().equals(AccessControlled.FALSE) || accessControlledOnObject.deciderClasses().length != 0) {
			return accessControlledOnObject;
		}

		return accessControlledOnTypeAux;
	}

	// The member's container wins when isInherited() is false or it lists any entries, so only an
	// empty inherited container defers to the type's.
	private AccessControls getAccessControlsAnnotationInObjectOrType(boolean shouldCheckOnType, AccessControls accessControlsOnObject, AccessControls accessControlsOnType, IJoinPoint joinPoint) {
		if (!shouldCheckOnType) {
			return accessControlsOnObject;
		}

		AccessControls accessControlsOnTypeAux = accessControlsOnType != null ? accessControlsOnType : (AccessControls) ReflectionUtils.getAnnotation(joinPoint.getSignature().getDeclaringType(), AccessControls.class);

		if (accessControlsOnTypeAux == null) {
			throw new NoAccessControlInheritedAllowedException(joinPoint.getSignature().toString());
		}

		if (!accessControlsOnObject.isInherited() || accessControlsOnObject.value().length != 0) {
			return accessControlsOnObject;
		}

		return accessControlsOnTypeAux;
	}

	/*
	 * Pointcut conditions
	 */

	public static final boolean forcedBeforeCondition() {
		// Evaluated by the if() pointcut at each matching join point, so changing the
		// configuration flag takes effect at run time.
		return Configuration.isForcedEnabled();
	}

	// Reads the same flag as forcedBeforeCondition, keeping registration and unregistration
	// switched on together.
	public static final boolean forcedAfterCondition() {
		return Configuration.isForcedEnabled();
	}

}
