/*
 * Holds a single shared instance with no state or behaviour of its own.
 */
package com.fyber.offerwall;

public final class DefaultFetchStateHolder {
    public static final DefaultFetchStateHolder INSTANCE = new DefaultFetchStateHolder();
}
