package com.lorlevan.zas.el;

/**
 * A named value of a test context: the called object, a field, an argument or a result.
 */
public class Instance {

	private final String name;

	private final Class<?> type;

	private final Object value;

	public Instance(final String name, final Class<?> type, final Object value) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Class<?> getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}
}
