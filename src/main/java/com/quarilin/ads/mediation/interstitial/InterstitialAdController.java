/*
 * Builds the mediation pipeline for one interstitial ad view and forwards that view's load and
 * show calls into it. The constructor takes q2 and d4 from the view and wraps them in sh0, mh0,
 * fh0 and dw0 helpers, which all feed one zg0 loader. Loading runs through that loader with the
 * InterstitialAdHolder as listener. Showing reads back the adapter that InterstitialAdapterHolder
 * recorded during loading, so a load must have reached an adapter before show does anything.
 */
package com.quarilin.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.quarilin.ads.base.AdResponse;
import com.quarilin.ads.base.model.MediationData;
import com.quarilin.ads.mediation.interstitial.InterstitialAdapter.InterstitialAdListener;
import com.yandex.mobile.ads.impl.d00;
import com.yandex.mobile.ads.impl.d4;
import com.yandex.mobile.ads.impl.dw0;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.impl.j00;
import com.yandex.mobile.ads.impl.mh0;
import com.yandex.mobile.ads.impl.q2;
import com.yandex.mobile.ads.impl.sh0;
import com.yandex.mobile.ads.impl.y00;
import com.yandex.mobile.ads.impl.zg0;

public final class InterstitialAdController<T extends y00<T>> implements d00<T> {
    @NonNull
    public final InterstitialAdHolder<T> listener;
    @NonNull
    public final zg0<InterstitialAdapter, InterstitialAdListener> loader;
    @NonNull
    public final InterstitialAdapterHolder adapterHolder;

    /**
     * One q2 instance is shared by sh0, mh0 and the loader. One mh0, which holds the response
     * passed here, is shared by the factory and the loader, so all of them see the same
     * environment and response.
     */
    public InterstitialAdController(@NonNull final j00<T> adView, @NonNull final AdResponse<String> adResponse, @NonNull final MediationData mediationData) {
        q2 adEnvironmentController = adView.c();
        sh0 waterfallAdConfigurationHolder = new sh0(adEnvironmentController);
        mh0 waterfallAdResponseHolder = new mh0(adEnvironmentController, adResponse);
        fh0 waterfallAdLoaderFactory = new fh0<>(mediationData.getMediationNetworks(), waterfallAdConfigurationHolder, waterfallAdResponseHolder);
        InterstitialLoaderProvider loaderProvider =
                new InterstitialLoaderProvider(waterfallAdLoaderFactory);
        d4 adLoadControllerReporter = adView.d();
        dw0 parametersProvider = new dw0(adView, mediationData, adLoadControllerReporter);
        this.adapterHolder = new InterstitialAdapterHolder();
        this.loader = new zg0<>(adEnvironmentController, adLoadControllerReporter,
                adapterHolder, waterfallAdResponseHolder, loaderProvider, parametersProvider);
        // Built last because it needs the finished loader.
        this.listener = new InterstitialAdHolder<>(adView, loader);
    }

    @Override
    public final void a(@NonNull Context context) {
        loader.a(context);
    }

    /**
     * Starts loading with listener as the callback. The response argument is not passed on,
     * because the loader already reaches the constructor's response through mh0.
     */
    @Override
    public final void a(@NonNull Context context, @NonNull AdResponse<String> adResponse) {
        loader.a(context, listener);
    }

    /**
     * Does nothing when no adapter has been recorded yet, for example when show comes before any
     * load. Otherwise the ad goes to the listener before the adapter is asked to show.
     */
    @Override
    public final void a(@NonNull T ad, @NonNull Activity activity) {
        InterstitialAdapter interstitialAdapter = adapterHolder.getAdapter();
        if (interstitialAdapter != null) {
            listener.setAd(ad);
            interstitialAdapter.show(activity);
        }
    }
}
