/*
 * Integer resource identifier for the native ad layout.
 */
package com.torvifen.pangle;

public final class R$layout {
    public static final int nativeAdLayout = 2131558621;
}
