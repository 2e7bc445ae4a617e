/*
 * Wraps one Throwable, set once at construction in a final field.
 */
package com.ebay.core.support;

public class ThrowableHolder {
    private final Throwable cause;

    public ThrowableHolder(Throwable throwable) {
        this.cause = throwable;
    }
}
