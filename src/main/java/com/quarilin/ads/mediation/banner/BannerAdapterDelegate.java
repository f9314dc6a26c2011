/*
 * Adapts the generic eh0 callbacks to BannerAdapter by casting the given adapter and request to
 * the banner types before forwarding destroy and loadAd.
 */
package com.quarilin.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quarilin.ads.mediation.base.MediationAdapter;
import com.yandex.mobile.ads.impl.eh0;

import java.util.Map;

public final class BannerAdapterDelegate implements eh0<BannerAdapter, BannerAdapter.BannerRequest> {
    @Override
    public final void a(@NonNull MediationAdapter mediationAdapter) {
        ((BannerAdapter) mediationAdapter).destroy();
    }

    /**
     * The raw maps go to loadAd unchecked. An adapter that is not a BannerAdapter, or a request
     * that is not a BannerRequest, fails with ClassCastException.
     */
    @Override
    public final void a(
            @NonNull Context context,
            @NonNull MediationAdapter mediationAdapter,
            @NonNull Object request,
            @NonNull Map localExtras,
            @NonNull Map serverExtras
    ) {
        ((BannerAdapter) mediationAdapter).loadAd(
                context,
                (BannerAdapter.BannerRequest) request,
                localExtras,
                serverExtras
        );
    }
}
