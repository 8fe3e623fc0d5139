/*
 * Carries everything one access test is evaluated with: the expression text, the item name, the
 * target instance and field, method arguments and result, a map of old values, a file name and
 * line number, and the current subject.
 */
package com.lorlevan.zas.el;

import java.util.Map;

public interface TestContext {
	String getTestExpression();

	void setTestExpression(String testExpression);

	String getItemName();

	void setItemName(String item);

	Instance getInstance();

	void setInstance(Instance instance);

	Instance getField();

	void setField(Instance field);

	Instance[] getMethodArgs();

	void setMethodArgs(Instance[] methodArgs);

	Instance getMethodResult();

	void setMethodResult(Instance methodResult);

	Map<String, Object> getOldValuesMap();

	void setOldValuesMap(Map<String, Object> oldValues);

	String getFileName();

	void setFileName(String fileName);

	int getLineNumber();

	void setLineNumber(int lineNumber);

	void setCurrentSubject(Object currentSubject);

	Object getCurrentSubject();

}
