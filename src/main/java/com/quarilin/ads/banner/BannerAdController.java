/*
 * What a banner's mediation needs of its view: the ad configuration (c), the load reporter (d) and
 * the app's banner listener.
 */
package com.quarilin.ads.banner;

import com.yandex.mobile.ads.impl.d4;
import com.yandex.mobile.ads.impl.q2;

public final class BannerAdController {
    private final q2 adConfiguration;
    private final d4 reporter;
    private final BannerAdListener adListener;

    public BannerAdController(q2 adConfiguration, d4 reporter, BannerAdListener adListener) {
        this.adConfiguration = adConfiguration;
        this.reporter = reporter;
        this.adListener = adListener;
    }

    public q2 c() {
        return adConfiguration;
    }

    public d4 d() {
        return reporter;
    }

    public BannerAdListener getAdListener() {
        return adListener;
    }
}
