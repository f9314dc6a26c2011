/*
 * Request object that BannerMediationLoader passes to the banner adapter's loadAd. It implements
 * the empty BannerRequest marker and is built from the banner controller, the zg0 loader and a
 * listener holder.
 */
package com.quarilin.ads.mediation.banner;

import androidx.annotation.NonNull;

import com.quarilin.ads.banner.BannerAdController;
import com.yandex.mobile.ads.impl.e60;
import com.yandex.mobile.ads.impl.zg0;

import java.lang.ref.WeakReference;

public final class BannerAdBinder implements BannerAdapter.BannerRequest {
    public BannerAdBinder(
            @NonNull BannerAdController banner,
            @NonNull zg0<BannerAdapter, BannerAdapter.BannerRequest> loader,
            @NonNull BannerListenerHolder listenerHolder
    ) {
        new WeakReference<>(banner);
        new e60(loader);
    }
}
