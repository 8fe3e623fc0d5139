package com.lorlevan.zas.aspectj;

import com.lorlevan.commons.utils.Pair;
import com.lorlevan.zas.api.IJoinPoint;
import com.lorlevan.zas.api.ISignature;

import java.util.Stack;

/**
 * 
 * this class is used to access states outside the very specific control of an advise. It is
 * intended to share information among advises
 * 
 * 
 */
public final class SharedSecurityContext {

	/**
	 * each field stores only a pair of {joinpoint,value}. In the case of the trusts this means a
	 * match between the call of the trusted joinpoint and the caller of the trusting code. In case
	 * of the allowedInvokers this means that the pair represents the joinpoint call, and the method
	 * wrapping that call.
	 */
	private static InheritableThreadLocal<CurrentJoinPointBooleanResult> currentThreadForJoinPointTrusts = new InheritableThreadLocal<CurrentJoinPointBooleanResult>();
	/**
	 * Each per-thread result holds only one signature and boolean, and every set overwrites it.
	 * Being inheritable, threads started later begin with the parent's object reference.
	 */
	private static InheritableThreadLocal<CurrentJoinPointBooleanResult> currentThreadForJoinPointInvokers = new InheritableThreadLocal<CurrentJoinPointBooleanResult>();
	/**
	 * this stack stores the depth access of a joinpoint by defining if it can be transitively walked.
	 * A thread started later begins with a copy of its parent's stack, so neither sees the other's
	 * later pushes and pops.
	 */
	private static InheritableThreadLocal<Stack<DepthForJoinpoint>> currentThreadDepthAccessStack = new InheritableThreadLocal<Stack<DepthForJoinpoint>>() {
		@SuppressWarnings("unchecked")
		@Override
		protected Stack<DepthForJoinpoint> childValue(final Stack<DepthForJoinpoint> parentValue) {
			return parentValue == null ? null : (Stack<DepthForJoinpoint>) parentValue.clone();
		}
	};

	/**
	 * At most one forced join point per thread; registering another replaces the previous one.
	 */
	private static InheritableThreadLocal<Pair<IJoinPoint, Boolean>> currentThreadJoinPointForced = new InheritableThreadLocal<Pair<IJoinPoint, Boolean>>();

	private SharedSecurityContext() {
	}

	static CurrentJoinPointBooleanResult getCurrentJoinPointTrustResult() {
		return currentThreadForJoinPointTrusts.get();
	}

	static void setCurrentJoinPointTrustResult(final CurrentJoinPointBooleanResult currentJoinPointBooleanResult) {
		currentThreadForJoinPointTrusts.set(currentJoinPointBooleanResult);
	}

	static CurrentJoinPointBooleanResult getCurrentJoinPointAllowedInvokersResult() {
		return currentThreadForJoinPointInvokers.get();
	}

	static void setCurrentJoinPointAllowedInvokersResult(
			final CurrentJoinPointBooleanResult currentJoinPointBooleanResult) {
		currentThreadForJoinPointInvokers.set(currentJoinPointBooleanResult);
	}

	static Stack<DepthForJoinpoint> getCurrentThreadDepthAccessStack() {
		return currentThreadDepthAccessStack.get();
	}

	static void setCurrentThreadDepthAccessStack(Stack<DepthForJoinpoint> currentThreadDepthAccessStack) {
		SharedSecurityContext.currentThreadDepthAccessStack.set(currentThreadDepthAccessStack);
	}

	/**
	 * THIS METHOD SHOULD NOT BE USED BY THE USER AS IT'S USED ONLY BY THE AOP. The
	 * method creates and initializes the current thread's
	 * InheritableThreadLocal<Stack<DepthForJoinpoint>> currentThreadDepthAccessStack thread local
	 * variable by pushing an initial value.
	 */
	static void createAndInitializeDepthAccess() {
		Stack<DepthForJoinpoint> stack = new Stack<DepthForJoinpoint>();
		// This base entry has a null join point, so removeElementFromStackDepthAccess never pops
		// it.
		stack.push(new DepthForJoinpoint(Boolean.FALSE, null));
		currentThreadDepthAccessStack.set(stack);

	}

	static void addElementToStackDepthAccess(final Boolean element, final IJoinPoint joinPoint) {
		// A missing or empty stack is replaced by a fresh one without the base entry that
		// createAndInitializeDepthAccess pushes.
		if (currentThreadDepthAccessStack.get() == null || currentThreadDepthAccessStack.get().isEmpty()) {
			currentThreadDepthAccessStack.set(new Stack<DepthForJoinpoint>());
		}
		currentThreadDepthAccessStack.get().push(new DepthForJoinpoint(element, joinPoint));
	}

	static void removeElementFromStackDepthAccess(final IJoinPoint joinPoint) {
		// Pops only when the top entry belongs to this join point. A null argument, a null top
		// join point or a mismatch leaves the stack unchanged, so an unbalanced removal cannot
		// drop other entries.
		if (currentThreadDepthAccessStack.get() != null && !currentThreadDepthAccessStack.get().isEmpty()
				&& currentThreadDepthAccessStack.get().peek().getJoinPoint() != null && joinPoint != null
				&& currentThreadDepthAccessStack.get().peek().getJoinPoint().equals(joinPoint)) {
			currentThreadDepthAccessStack.get().pop();
		}
	}

	static CurrentJoinPointBooleanResult buildCurrentJoinPointBooleanResult(final ISignature currentJoinPointSignature,
			final boolean result) {
		return new CurrentJoinPointBooleanResult(currentJoinPointSignature, result);
	}

	/**
	 * returns true if the trust pair matches the joinpoint signature argument. I.e. the contents of
	 * the trust match the specified signature, and the signature corresponds to that stored trust.
	 */
	static boolean isTrustResultTrueForJoinPointSignature(final ISignature joinPointSignature) {
		final CurrentJoinPointBooleanResult currentJoinPointBooleanResult = currentThreadForJoinPointTrusts.get();
		if (currentJoinPointBooleanResult != null) {
			// Only the single stored result is consulted. A signature trusted earlier but since
			// overwritten counts as false.
			if (currentJoinPointBooleanResult.getSignature().equals(joinPointSignature)) {
				return currentJoinPointBooleanResult.getBooleanResult();
			}
		}
		return false;
	}

	/**
	 * returns true if the allowedInvoker pair matches the joinpoint signature argument. i.e. the
	 * contents of the allowedInvoker match the specified signature, and the signature corresponds to
	 * that stored trust.
	 */
	static boolean isAllowedInvokerResultTrueForJoinPointSignature(final ISignature joinPointSignature) {
		final CurrentJoinPointBooleanResult currentJoinPointBooleanResult = currentThreadForJoinPointInvokers.get();
		if (currentJoinPointBooleanResult != null) {
			if (currentJoinPointBooleanResult.getSignature().equals(joinPointSignature)) {
				return currentJoinPointBooleanResult.getBooleanResult();
			}
		}
		return false;
	}

	/**
	 * THIS METHOD SHOULD NOT BE USED BY THE USER AS IT'S USED ONLY BY THE AOP. verify
	 * the last value inserted in the current thread's stack and return it.
	 */
	static boolean shouldBeShallowlyVerified() {
		// No stack or an empty one yields false.
		if (currentThreadDepthAccessStack.get() != null && !currentThreadDepthAccessStack.get().isEmpty())
			return currentThreadDepthAccessStack.get().peek().isShallow();
		return false;
	}

	static void registerForcedJoinPoint(final IJoinPoint joinPoint) {
		currentThreadJoinPointForced.set(new Pair<IJoinPoint, Boolean>(joinPoint, Boolean.TRUE));
	}

	static void unregisterForcedJoinPoint(final IJoinPoint joinPoint) {
		if (currentThreadJoinPointForced.get() != null) {
			// Removes only when the stored join point equals the argument, so ending a different
			// join point leaves the registration in place.
			if (currentThreadJoinPointForced.get().getKey().equals(joinPoint)) {
				currentThreadJoinPointForced.remove();
			}
		}
	}

	static boolean isForced(final IJoinPoint joinPoint) {
		if (currentThreadJoinPointForced.get() != null)
			if (currentThreadJoinPointForced.get().getKey().equals(joinPoint))
				return currentThreadJoinPointForced.get().getValue();
		return false;
	}

	/*
	 * 
	 * utility class
	 */
	@SuppressWarnings("synthetic-access")
	static class CurrentJoinPointBooleanResult {

		private ISignature signature;
		private boolean booleanResult;

		public CurrentJoinPointBooleanResult(final ISignature signature, final boolean booleanResult) {
			this.signature = signature;
			this.booleanResult = booleanResult;
		}

		public ISignature getSignature() {
			return signature;
		}

		public void setSignature(final ISignature signature) {
			this.signature = signature;
		}

		boolean getBooleanResult() {
			return booleanResult;
		}

		void setBooleanResult(final boolean booleanResult) {
			this.booleanResult = booleanResult;
		}
	}

}
