// Stand-in for the Yandex Mobile Ads SDK's obfuscated ad source: its query value.
package com.yandex.mobile.ads.impl;

public enum cr0 {
    AD_SDK("ad_sdk"),
    PROMO("promo");

    private final String value;

    cr0(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
