// Stand-in for the Yandex Mobile Ads SDK's obfuscated request configuration: the SDK config (b), the
// advertising ids (a) and the ad types the app accepts (c).
package com.yandex.mobile.ads.impl;

public final class bl {
    private final x8 advertisingIds;
    private final ev config;
    private final String[] adTypes;

    public bl(x8 advertisingIds, ev config, String[] adTypes) {
        this.advertisingIds = advertisingIds;
        this.config = config;
        this.adTypes = adTypes;
    }

    public x8 a() {
        return advertisingIds;
    }

    public ev b() {
        return config;
    }

    public String[] c() {
        return adTypes;
    }
}
