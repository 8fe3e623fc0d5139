package com.lorlevan.zas.aspectj.decider;

import com.lorlevan.zas.api.IAOPMetaData;
import com.lorlevan.zas.api.IJoinPoint;
import com.lorlevan.zas.api.IMethodSignature;
import com.lorlevan.zas.api.ISourceLocation;
import com.lorlevan.zas.el.AccessControlEnforcer;
import com.lorlevan.zas.el.ExpressionInterpreter;
import com.lorlevan.zas.el.GroovyExpressionInterpreter;
import com.lorlevan.zas.el.Instance;
import com.lorlevan.zas.el.InstanceUtils;
import com.lorlevan.zas.el.TestContext;
import com.lorlevan.zas.el.TestContextImpl;
import com.lorlevan.zas.el.TestResult;

import java.util.Map;

/**
 * <b>Descrição: </b>
 * <ul>
 * <li>Esta classe é responsável por decidir se determinado sujeito pode ou não
 * executar um método.</li>
 * <li>A decisão é baseada numa expressão booleana em Groovy, avaliada no
 * contexto do join point intercetado.</li>
 * </ul>
 */
public class GroovyDecider extends BaseDecider<Object> {

	/**
	 * The access-modes string is evaluated as a Groovy boolean expression against the intercepted
	 * join point. The join point must carry a method signature and a non-null this object.
	 */
	@Override
	protected boolean internalHasAccess(Object subject, String protectedObjectAbstractAccessModes, IAOPMetaData aopMetaData) {
		IJoinPoint joinPoint = aopMetaData.getJoinPoint();
		Object obj = joinPoint.getThis();
	
		IMethodSignature ms = (IMethodSignature) joinPoint.getSignature();
	
		Class<?> clazz = obj.getClass();
	
		String[] argNames = ms.getParameterNames();
		Class[] argTypes = ms.getParameterTypes();
		Object[] argValues = joinPoint.getArgs();
		// Names, types and values are matched by position in the parameter list.
		Instance[] args = InstanceUtils.makeInstanceArray(argNames, argTypes, argValues);
	
		ISourceLocation loc = joinPoint.getSourceLocation();
		Instance instance = new Instance(clazz.getName(), clazz, obj);
		// The simple class name is passed for both name arguments.
		TestContext context = new TestContextImpl(clazz.getSimpleName(), clazz
				.getSimpleName(), instance, /* target */
		null, args, /* arguments */
		null, null, loc.getFileName(), loc.getLine(), subject);
		String testExpr = protectedObjectAbstractAccessModes;
		// Old values are computed before the test runs, using the enforcer's configured
		// interpreter. The test itself is then run by a new Groovy interpreter.
		context.setOldValuesMap(determineOldValues(testExpr, context));
	
		ExpressionInterpreter expressionInterpreter = new GroovyExpressionInterpreter();
		TestResult testResult = expressionInterpreter.invokeTest(testExpr, context);
		return testResult.isPassed();
	}

	/**
	 * Determines the old values to be computed for the given test expression,
	 * i.e. the values that must be evaluated before the protected method runs
	 * so that they can later be compared by
	 * {@link ExpressionInterpreter#invokeTest(String, TestContext)}.
	 * 
	 * @param testExpression
	 * @param context
	 * @return the map of old values
	 */
	protected Map<String, Object> determineOldValues(String testExpression, TestContext context) {

		// Obtem uma instancia do AccessControlEnforcer
		AccessControlEnforcer acEnforcer = getAccessControlEnforcer();

		// Obtem de seguida o interpretador de expressões
		ExpressionInterpreter eli = acEnforcer.getExpressionInterpreter();

		// Obter o map com os valores antigos
		return eli.determineOldValues(testExpression, context);
	}
}
