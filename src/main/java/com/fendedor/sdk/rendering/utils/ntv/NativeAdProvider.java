/*
 * Resolves a cached native ad from a Bundle. It reads the cache id stored under
 * "NativeAdUnitCacheId" and looks the ad up through NativeAd2.getFromCache. On a hit it reports
 * the ad's tracking key and info to AdTracker before returning the ad. A missing or empty id, or a
 * cache miss, is logged at level 6 and yields null.
 */
package com.fendedor.sdk.rendering.utils.ntv;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendedor.sdk.AdTracker;
import com.fendedor.sdk.AdLog;
import com.fendedor.sdk.NativeAd2;

public class NativeAdProvider {

    @Nullable
    public static NativeAd2 getNativeAd(@NonNull Bundle bundle) {
        String cacheId = bundle.getString("NativeAdUnitCacheId");
        if (cacheId == null || cacheId.isEmpty()) {
            // 6 = error log level
            AdLog.log(6, "NativeAdProvider", "Cache id is null, can't get native ad.");
            return null;
        }
        NativeAd2 nativeAd = NativeAd2.getFromCache(cacheId);
        if (nativeAd == null) {
            AdLog.log(6, "NativeAdProvider", "BwNativeAd is null");
            return null;
        }
        // Tracking runs only after a successful lookup, so a null result never produces a tracking
        // call.
        AdTracker.track(nativeAd.getTrackingKey(), nativeAd.getTrackingInfo());
        return nativeAd;
    }
}
