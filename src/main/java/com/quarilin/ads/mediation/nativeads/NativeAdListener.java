/*
 * Callback type for native adapters; it declares no methods.
 */
package com.quarilin.ads.mediation.nativeads;

public interface NativeAdListener {
}
