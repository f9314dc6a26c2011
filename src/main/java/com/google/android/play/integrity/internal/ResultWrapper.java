/*
 * Marks a ValueWrapper that carries a result; it adds no methods.
 */
package com.google.android.play.integrity.internal;

public interface ResultWrapper extends ValueWrapper {
}
