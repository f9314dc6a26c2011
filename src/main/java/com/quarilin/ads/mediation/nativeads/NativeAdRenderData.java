/*
 * Empty holder type returned by NativeAdBinder.getRenderData.
 */
package com.quarilin.ads.mediation.nativeads;

public final class NativeAdRenderData {
}
