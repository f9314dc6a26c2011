/*
 * Holds a single shared instance with no state or behaviour.
 */
package com.google.android.play.core.integrity;

public final class IntegrityHolder {
    public static final IntegrityHolder INSTANCE = new IntegrityHolder();
}
