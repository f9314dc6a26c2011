// Stand-in for the Yandex Mobile Ads SDK's obfuscated ExoPlayer Assertions: a null check.
package com.yandex.mobile.ads.impl;

public final class nb {
    private nb() {
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
