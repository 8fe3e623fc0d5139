/*
 * Enumerates join point kinds, each paired with a lowercase description that toString returns;
 * fromDescription maps text back to a constant, and three predicates group the call and execution
 * kinds.
 */
package com.lorlevan.zas.api;

public enum JoinPointKind {
    ADVICE_EXECUTION("adviceexecution"),
    CONSTRUCTOR_CALL("constructor-call"),
    CONSTRUCTOR_EXECUTION("constructor-execution"),
    EXCEPTION_HANDLER("exception-handler"),
    FIELD_GET("field-get"),
    FIELD_SET("field-set"),
    INITIALIZATION("initialization"),
    METHOD_CALL("method-call"),
    METHOD_EXECUTION("method-execution"),
    PREINITIALIZATION("preinitialization"),
    STATICINITIALIZATION("staticinitialization"),
    SYNCHRONIZATION_LOCK("lock"),
    SYNCHRONIZATION_UNLOCK("unlock");

    private String description;

    private JoinPointKind(final String description) {
        this.description = description;
    }

    /**
     * Returns the description instead of name(), so METHOD_CALL prints as method-call and
     * fromDescription(kind.toString()) gives back the same kind.
     */
    @Override
    public String toString() {
        return description;
    }

    /**
     * Scans every constant for a case-sensitive equal description, so "method-call" yields
     * METHOD_CALL while "Method-Call" or null yields null, which callers must handle.
     */
    public static JoinPointKind fromDescription(final String description) {
        for (final JoinPointKind value : values()) {
            if (value.getDescription().equals(description)) {
                return value;
            }
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public boolean isConstructor() {
        return this == CONSTRUCTOR_CALL || this == CONSTRUCTOR_EXECUTION;
    }

    public boolean isMethod() {
        return this == METHOD_CALL || this == METHOD_EXECUTION;
    }

    public boolean isField() {
        return this == FIELD_GET || this == FIELD_SET;
    }
}
