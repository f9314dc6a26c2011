/*
 * Contract for attaching a native ad object to views and detaching it, and for exposing
 * NativeAdRenderData.
 */
package com.quarilin.ads.mediation.nativeads;

import androidx.annotation.NonNull;

public interface NativeAdBinder {

    @NonNull
    NativeAdRenderData getRenderData();

    void bindNativeAd(@NonNull NativeAdObject nativeAdObject);

    void unbindNativeAd(@NonNull NativeAdObject nativeAdObject);
}
