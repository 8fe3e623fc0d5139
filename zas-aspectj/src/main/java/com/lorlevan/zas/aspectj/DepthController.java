/*
 * Keeps a per-thread stack of entries for methods and constructors annotated with
 * AccessControlled: before advice pushes an entry marked shallow or deep, and after advice pops
 * it. Two pointcuts split the annotated members by their isInherited flag. For inherited members,
 * the depth comes from the type-level annotation matched by ZasPointcuts.accessControlledTypes.
 * All advice runs only when the base enabled() holds and depth control is on in Configuration.
 * Each piece of advice first creates the thread's stack if it is missing.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.annotation.AccessControlled;
import com.lorlevan.zas.annotation.Depth;
import com.lorlevan.zas.api.IJoinPoint;
import com.lorlevan.zas.aspectj.utils.BaseZas;
import com.lorlevan.zas.config.AccessRequirementSpecificationMode;
import com.lorlevan.zas.config.Configuration;
import com.lorlevan.zas.metainfo.DepthRequirement;
import com.lorlevan.zas.metainfo.ZasBaseRequirement;

import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.annotation.SuppressAjWarnings;

@SuppressAjWarnings("adviceDidNotMatch")
public abstract aspect DepthController<S> extends BaseZas<S> {
	
	@Pointcut(value = "((execution(@com.lorlevan.zas.annotation.AccessControlled(isInherited = false) * *..*.*(..)) || execution(@com.lorlevan.zas.annotation.AccessControlled(isInherited = false) *..*.*.new(..))) && @annotation(accessControlled))", argNames = "accessControlled")
	public void accessToControlledProtectedObjectsNotInherited(
			AccessControlled accessControlled) {
	}

	@Pointcut(value = "((execution(@com.lorlevan.zas.annotation.AccessControlled(isInherited = true) * *..*.*(..)) || execution(@com.lorlevan.zas.annotation.AccessControlled(isInherited = true) *..*.*.new(..))) && @annotation(accessControlled))", argNames = "accessControlled")
	public void accessToControlledProtectedObjectsInherited(
			AccessControlled accessControlled) {
	}
		
	// Narrows the base enabled() with a runtime if() test that is evaluated at every join point,
	// so a change in Configuration takes effect without re-weaving.
	public pointcut enabled() : (com.lorlevan.zas.aspectj.utils.BaseZas<java.lang.Object>.enabled() && if(isDepthControlEnabled()));
	
	before(AccessControlled accessControlled) : (accessToControlledProtectedObjectsNotInherited(accessControlled) && (weavingContext() && enabled())) {
		// The stack is created lazily on a thread's first controlled access, so the push below
		// always has a target.
		if (SharedSecurityContext.getCurrentThreadDepthAccessStack() == null) {
			SharedSecurityContext.createAndInitializeDepthAccess();
		}
	
		boolean isShallow = false;
		if (accessControlled.depth() == Depth.SHALLOW) {
			isShallow = true;
		} 
		
		addElementToStackDepthAccess(new com.lorlevan.zas.aspectj.accessinfo.JoinPoint(thisJoinPoint), isShallow);
	}
	
	// When isInherited is true, the depth comes from accessControlledOnType, the annotation on the
	// type. The member's own annotation is bound only to select the join point.
	before(AccessControlled accessControlledOnType,
			AccessControlled accessControlled) : (com.lorlevan.zas.aspectj.ZasPointcuts.accessControlledTypes(accessControlledOnType) && (accessToControlledProtectedObjectsInherited(accessControlled) && (weavingContext() && enabled()))) {
		if (SharedSecurityContext.getCurrentThreadDepthAccessStack() == null) {
			SharedSecurityContext.createAndInitializeDepthAccess();
		}
		
		boolean isShallow = false;
		if (accessControlledOnType.depth() == Depth.SHALLOW) {
			isShallow = true;
		}

		addElementToStackDepthAccess(new com.lorlevan.zas.aspectj.accessinfo.JoinPoint(thisJoinPoint), isShallow);
	}
	
	// Plain after() advice runs on both normal return and thrown exceptions, so the entry is
	// popped even when the member throws; otherwise the stack would keep stale entries.
	after(AccessControlled accessControlled) : ((accessToControlledProtectedObjectsNotInherited(accessControlled) ||
			accessToControlledProtectedObjectsInherited(accessControlled)) &&
			(weavingContext() && enabled())) {
		
		// Makes sure a stack exists before removal, even when no before advice created one for
		// this thread.
		if (SharedSecurityContext.getCurrentThreadDepthAccessStack() == null) {
			SharedSecurityContext.createAndInitializeDepthAccess();
		}

		SharedSecurityContext.removeElementFromStackDepthAccess(new com.lorlevan.zas.aspectj.accessinfo.JoinPoint(thisJoinPoint));

	}

	// In IN_CODE_AND_EXTERNAL_FILE mode, returns the external requirement looked up by the
	// signature's fully qualified name if one exists. In every other case it builds a
	// DepthRequirement from the join point kind and the annotation's depth.
	private ZasBaseRequirement buildAccessControlRequirement(
			IJoinPoint joinPoint, boolean isShallow) {
		ZasBaseRequirement zasBaseRequirement = null;

		if (Configuration.getAccessRequirementSpecificationMode() == AccessRequirementSpecificationMode.IN_CODE_AND_EXTERNAL_FILE) {
			
			zasBaseRequirement = getExternalRequirement(joinPoint
					.getSignature().getFullyQualifiedName());
			if (zasBaseRequirement != null) {
				return zasBaseRequirement;
			}
		}

		return new DepthRequirement(joinPoint.getKind(), isShallow);
		
	}

	private void addElementToStackDepthAccess(IJoinPoint joinPoint,boolean isShallow) {

		ZasBaseRequirement zasBaseRequirement = buildAccessControlRequirement(
				joinPoint, isShallow);

		// Depth is read from the requirement, not from isShallow, so an external requirement can
		// override the annotation; one that sets no depth keeps the annotation's.
		SharedSecurityContext.addElementToStackDepthAccess(
				zasBaseRequirement.getIsShallow() != null ? zasBaseRequirement.getIsShallow() : isShallow,
				joinPoint);
	}

	// Read on every advised join point through enabled(), so it reflects the current Configuration
	// value each time.
	public static final boolean isDepthControlEnabled(){
		return Configuration.isDepthControlEnabled();
	}
	
}
