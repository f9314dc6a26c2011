/*
 * Marker type passed to a NativeAdBinder's bind and unbind calls.
 */
package com.quarilin.ads.mediation.nativeads;

public interface NativeAdObject {
}
