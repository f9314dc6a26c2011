// Stand-in for the Yandex Mobile Ads SDK's obfuscated response format: its query value.
package com.yandex.mobile.ads.impl;

public final class zq0 {
    private final String value;

    public zq0(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
