/*
 * Empty class with no fields or methods.
 */
package com.google.android.play.integrity.internal;

public final class UnusedPlaceholder {
}
