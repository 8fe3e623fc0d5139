/*
 * Holds one element of the depth stack: a join point and whether access through it is shallow.
 * Both fields can be changed through setters. A null join point prints as ROOT, followed by the
 * shallow flag.
 */
package com.lorlevan.zas.aspectj;

import com.lorlevan.zas.api.IJoinPoint;

public class DepthForJoinpoint {
	private boolean isShallow;
	private IJoinPoint joinPoint;
	
	public DepthForJoinpoint(boolean isShallow,IJoinPoint joinPoint){
		this.isShallow = isShallow;
		this.joinPoint = joinPoint;
	}

	public boolean isShallow(){
		return isShallow;
	}

	public void setShallow(boolean isShallow){
		this.isShallow = isShallow;
	}
	public IJoinPoint getJoinPoint(){
		return joinPoint;
	}
	
	public void setJoinPoint(IJoinPoint joinPoint){
		this.joinPoint = joinPoint;
	}
	
	public String toString(){
		return (this.getJoinPoint() == null ? "ROOT" : this.getJoinPoint().toString())+": "+this.isShallow();
	}
}
