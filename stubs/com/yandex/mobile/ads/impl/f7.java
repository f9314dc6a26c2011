// Stand-in for the Yandex Mobile Ads SDK's obfuscated ad type: its query value.
package com.yandex.mobile.ads.impl;

public enum f7 {
    BANNER("banner"),
    INTERSTITIAL("interstitial"),
    REWARDED("rewarded"),
    NATIVE("native");

    private final String value;

    f7(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
