/*
 * Remembers the adapter that was last asked to load, so the controller can show it later, and
 * performs the load and destroy requests on adapters it is handed. Loading stores the adapter
 * before calling loadAd, so getAdapter already returns it while the load is still in progress or
 * if loadAd throws.
 */
package com.quarilin.ads.mediation.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarilin.ads.mediation.base.MediationAdapter;
import com.quarilin.ads.mediation.interstitial.InterstitialAdapter.InterstitialAdListener;
import com.yandex.mobile.ads.impl.eh0;

import java.util.Map;

public final class InterstitialAdapterHolder implements eh0<InterstitialAdapter, InterstitialAdListener> {
    @Nullable
    public InterstitialAdapter adapter;

    @Nullable
    public final InterstitialAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Destroys whichever adapter is passed in, not necessarily the stored one; the cast throws
     * ClassCastException for a non-interstitial adapter.
     */
    @Override
    public final void a(@NonNull MediationAdapter mediationAdapter) {
        ((InterstitialAdapter) mediationAdapter).destroy();
    }

    @Override
    public final void a(@NonNull Context context,
                        @NonNull MediationAdapter mediationAdapter,
                        @NonNull Object listener, @NonNull Map localExtras, @NonNull Map serverExtras) {
        // Both casts throw ClassCastException for a non-interstitial adapter or listener; the raw
        // maps are passed on unchecked.
        InterstitialAdapter interstitialAdapter = (InterstitialAdapter) mediationAdapter;
        InterstitialAdListener interstitialAdListener = (InterstitialAdListener) listener;
        this.adapter = interstitialAdapter;
        interstitialAdapter.loadAd(context, interstitialAdListener, localExtras, serverExtras);
    }
}
