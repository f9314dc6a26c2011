// Stand-in for the Yandex Mobile Ads SDK's obfuscated server settings: the base URL ad requests go to.
package com.yandex.mobile.ads.impl;

public final class bl0 {
    private final String baseUrl;

    public bl0(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String a() {
        return baseUrl;
    }
}
