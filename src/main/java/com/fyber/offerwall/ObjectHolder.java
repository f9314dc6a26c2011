/*
 * Holds one shared instance in INSTANCE; the class has no state or behaviour.
 */
package com.fyber.offerwall;

public final class ObjectHolder {
    public static final ObjectHolder INSTANCE = new ObjectHolder();
}
