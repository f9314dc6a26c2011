/*
 * Abstract base for native adapters. Unlike the interstitial and rewarded adapters it declares
 * only loadAd, with no show or destroy, and it reports to a NativeAdListener.
 */
package com.quarilin.ads.mediation.nativeads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quarilin.ads.mediation.base.MediationAdapter;

import java.util.Map;

public abstract class NativeAdapter extends MediationAdapter {

    public abstract void loadAd(@NonNull Context context,
                                @NonNull NativeAdListener nativeAdListener,
                                @NonNull Map<String, Object> localExtras,
                                @NonNull Map<String, String> serverExtras);
}
