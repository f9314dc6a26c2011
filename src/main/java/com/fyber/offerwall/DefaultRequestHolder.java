/*
 * Holds a single shared instance with no state or behaviour of its own.
 */
package com.fyber.offerwall;

public final class DefaultRequestHolder {
    public static final DefaultRequestHolder INSTANCE = new DefaultRequestHolder();
}
