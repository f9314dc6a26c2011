/*
 * Gives read access to one wrapped value.
 */
package com.google.android.play.integrity.internal;

public interface ValueWrapper {
    Object get();
}
