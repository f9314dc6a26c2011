/*
 * Immutable holder for one value of any type, including null, created directly or through of().
 */
package com.google.android.play.integrity.internal;

public final class ValueWrapperImpl implements ResultWrapper {
    public final Object value;

    static {
        new ValueWrapperImpl(null);
    }

    public ValueWrapperImpl(Object value) {
        this.value = value;
    }

    public static ResultWrapper of(Object value) {
        return new ValueWrapperImpl(value);
    }

    @Override
    public final Object get() {
        return this.value;
    }

}
