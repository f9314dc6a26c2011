/*
 * Assembles the mediation pipeline for one banner response and starts loads through it. The
 * constructor takes the ad environment and a d4 listener from the banner controller. It builds
 * size and response parameters, an fh0 over the response's mediation networks and a dw0 data
 * provider. All of these, together with a BannerAdapterDelegate, go to a zg0. It also creates the
 * single request object that every later load reuses.
 */
package com.quarilin.ads.mediation.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quarilin.ads.banner.BannerAdController;
import com.quarilin.ads.base.AdResponse;
import com.quarilin.ads.base.model.MediationData;
import com.yandex.mobile.ads.impl.d4;
import com.yandex.mobile.ads.impl.de;
import com.yandex.mobile.ads.impl.dw0;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.impl.mh0;
import com.yandex.mobile.ads.impl.q2;
import com.yandex.mobile.ads.impl.zg0;

public final class BannerMediationLoader implements de {
    @NonNull
    public final zg0<BannerAdapter, BannerAdapter.BannerRequest> loader;
    
    @NonNull
    public final BannerAdapter.BannerRequest request;

    public BannerMediationLoader(
            @NonNull BannerAdController banner,
            @NonNull AdResponse<String> adResponse,
            @NonNull MediationData mediationData
    ) {
        // The same q2 instance feeds the size parameters, the response parameters and the zg0, so
        // all of them work from one environment.
        q2 adEnvironment = banner.c();
        BannerSizeParameters sizeParameters = new BannerSizeParameters(adEnvironment);
        mh0 responseParams = new mh0(adEnvironment, adResponse);
        fh0<BannerAdapter> adapterLoader = new fh0<>(mediationData.getMediationNetworks(), sizeParameters, responseParams);
        BannerLoaderProvider loaderProvider = new BannerLoaderProvider(adapterLoader);
        d4 completeListener = banner.d();
        dw0 dataProvider = new dw0(banner, mediationData, completeListener);
        loader = new zg0<>(
                adEnvironment,
                completeListener,
                new BannerAdapterDelegate(),
                responseParams,
                loaderProvider,
                dataProvider
        );

        BannerListenerHolder listenerHolder = new BannerListenerHolder(banner.getAdListener());
        request = new BannerAdBinder(banner, loader, listenerHolder);
    }

    
    @Override
    public final void a(@NonNull Context context) {
        loader.a(context);
    }


    /**
     * The adResponse argument is not read here. The response captured at construction reaches the
     * zg0 through responseParams, and the stored request is reused.
     */
    @Override
    public final void a(
            @NonNull Context context,
            @NonNull AdResponse<String> adResponse
    ) {
        loader.a(context, request);
    }
}
