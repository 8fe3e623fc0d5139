/*
 * Mutable holder for everything one access test needs: the expression, the item being checked, the
 * target instance, field, method arguments and result, previously captured old values, the source
 * location and the current subject. The constructor fills every field at once, and the setters let
 * a caller complete or change a context afterwards. For example, the old values map can be built
 * from the context and then set on it before the test runs.
 */
package com.lorlevan.zas.el;

import java.util.Map;

public class TestContextImpl implements TestContext {

	private String testExpression;

	private String itemName;

	private Instance instance;

	private Instance field;

	/**
	 * The getter returns this same array and the setter stores the caller's array, so changes made
	 * through either reference show up in the context.
	 */
	private Instance[] methodArgs;

	private Instance methodResult;

	/**
	 * May be null until the old values are computed; in the tests it is filled by
	 * determineOldValues and set before invokeTest evaluates any $old(...) term.
	 */
	private Map<String, Object> oldValuesMap;

	/**
	 * The file name and line number locate the expression in source, and failure messages show
	 * them as "(Bank.java:12)".
	 */
	private String fileName;

	private int lineNumber;

	private Object currentSubject;

	public TestContextImpl(final String testExpression, final String itemName, final Instance instance,
			final Instance field, final Instance[] methodArgs, final Instance methodResult,
			final Map<String, Object> oldValuesMap, final String fileName, final int lineNumber,
			final Object currentSubject) {
		this.testExpression = testExpression;
		this.itemName = itemName;
		this.instance = instance;
		this.field = field;
		this.methodArgs = methodArgs;
		this.methodResult = methodResult;
		this.oldValuesMap = oldValuesMap;
		this.fileName = fileName;
		this.lineNumber = lineNumber;
		this.currentSubject = currentSubject;
	}

	public String getTestExpression() {
		return testExpression;
	}

	public void setTestExpression(final String testExpression) {
		this.testExpression = testExpression;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(final String item) {
		this.itemName = item;
	}

	public Instance getInstance() {
		return instance;
	}

	public void setInstance(final Instance instance) {
		this.instance = instance;
	}

	public Instance getField() {
		return field;
	}

	public void setField(final Instance field) {
		this.field = field;
	}

	public Instance[] getMethodArgs() {
		return methodArgs;
	}

	public void setMethodArgs(final Instance[] methodArgs) {
		this.methodArgs = methodArgs;
	}

	public Instance getMethodResult() {
		return methodResult;
	}

	public void setMethodResult(final Instance methodResult) {
		this.methodResult = methodResult;
	}

	public Map<String, Object> getOldValuesMap() {
		return oldValuesMap;
	}

	public void setOldValuesMap(final Map<String, Object> oldValues) {
		this.oldValuesMap = oldValues;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(final String fileName) {
		this.fileName = fileName;
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public void setLineNumber(final int lineNumber) {
		this.lineNumber = lineNumber;
	}

	public void setCurrentSubject(final Object currentSubject) {
		this.currentSubject = currentSubject;
	}

	public Object getCurrentSubject() {
		return currentSubject;
	}
}
