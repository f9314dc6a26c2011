/*
 * Empty type with no fields or methods in this package.
 */
package com.quarilin.ads.mediation.nativeads;

public final class NativeAdExtras {
}
